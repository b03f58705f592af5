/*
 * Image view that starts the activity_indicator_anim animation on itself as soon as it is
 * constructed. It uses a linear interpolator and a duration read from the duration XML attribute.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import ru.cyvatix.base.R;

public class ActivityIndicatorAnimatedView extends AppCompatImageView {

    public Animation animation;
    public int duration;

    public ActivityIndicatorAnimatedView(Context context) {
        // With null attrs, obtainStyledAttributes falls back to defaults, so a view created in
        // code runs at 2200 ms.
        this(context, null);
    }

    public ActivityIndicatorAnimatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimation(attrs);
    }

    public ActivityIndicatorAnimatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAnimation(attrs);
    }

    private void setAnimation(AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ActivityIndicator);
        // The value is used as milliseconds by setDuration.
        duration = typedArray.getInt(R.styleable.ActivityIndicator_duration, 2200);
        typedArray.recycle();
        startAnimation();
    }

    public void startAnimation() {
        // The animation is loaded once and reused; later calls only reapply the duration and
        // interpolator to the same object.
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_indicator_anim);
        }

        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);
    }
}
