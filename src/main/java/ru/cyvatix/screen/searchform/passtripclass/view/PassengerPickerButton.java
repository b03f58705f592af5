/*
 * Button that adds the custom drawable state state_selector_enabled while its flag is on, so
 * state-list drawables can style it differently once the flag is turned off.
 */
package ru.cyvatix.screen.searchform.passtripclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import ru.cyvatix.base.R;

public class PassengerPickerButton extends AppCompatButton {

    public final static int[] STATE_SELECTOR_ENABLED = {R.attr.state_selector_enabled};
    public boolean mIsSelectorEnabled = true;

    public PassengerPickerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot in the state array so merging the custom state has room.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mIsSelectorEnabled) Button.mergeDrawableStates(drawableState, STATE_SELECTOR_ENABLED);
        return drawableState;
    }

    public void setSelectorEnabled(boolean enabled) {
        mIsSelectorEnabled = enabled;
        // Makes onCreateDrawableState run again so the drawable picks up the new flag at once.
        refreshDrawableState();
    }
}
