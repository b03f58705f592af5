/*
 * RecyclerView that narrows every item to a centered column of centered_width pixels by adding
 * equal left and right offsets through an item decoration.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.cyvatix.base.R;

public class CenteredRecyclerView extends RecyclerView {

    public int centeredWidth;

    public CenteredRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAttrs(context, attrs);
        setupView();
    }

    public final void setupAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenteredRecyclerView);
        centeredWidth = typedArray.getDimensionPixelOffset(R.styleable.CenteredRecyclerView_centered_width, 0);
        typedArray.recycle();
    }

    public final void setupView() {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int parentWidth = parent.getWidth();

                // A width of 0, which is the default when the attribute is missing, or a negative
                // width leaves all offsets at zero.
                if (centeredWidth <= 0) {
                    return;
                }

                // Example: a 1080 px parent and a centeredWidth of 600 give 240 px on each side; a
                // parent narrower than centeredWidth, or one not yet laid out at width 0, gives 0.
                int offset = Math.max(0, (parentWidth - centeredWidth) / 2);
                outRect.set(offset, 0, offset, 0);
            }
        });
    }
}
