/*
 * Picks how many card columns a RecyclerView shows from device type, orientation and display
 * width, then installs a matching layout manager and side padding. onFinishInflate runs these
 * steps in order: the column count feeds createLayoutManager, and the manager it stores decides
 * whether the single-column padding applies.
 */
package ru.cyvatix.screen.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.cyvatix.core.R;
import ru.cyvatix.utils.AndroidUtils;

public class AdaptiveRecyclerView extends RecyclerView {

    public int columnsCount;

    public RecyclerView.LayoutManager layoutManager;

    public AdaptiveRecyclerView(Context context) {
        super(context);
    }

    public AdaptiveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getColumnsCount() {
        return columnsCount;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The count must be set first, because createLayoutManager reads columnsCount and the
        // padding step checks the manager it stores.
        columnsCount = calculateColumnsCount();
        setLayoutManager(createLayoutManager());
        setSingleColumnRecyclerViewPaddings();
    }

    public final RecyclerView.LayoutManager createLayoutManager() {
        // Counts of 1 or less, including the default 0 before inflation finishes, give a vertical
        // linear list.
        if (columnsCount > 1) {
            layoutManager = new GridLayoutManager(getContext(), columnsCount);
        } else {
            layoutManager = new LinearLayoutManager(getContext());
        }

        return layoutManager;
    }

    public final int calculateColumnsCount() {
        final int minCardViewWidth = getResources().getDimensionPixelSize(R.dimen.direction_card_view_min_width);
        final int columnHorizontalMargin = getResources().getDimensionPixelSize(R.dimen.direction_card_view_left_margin);

        int columnsCountValue;

        // Phones always get one column; other devices choose between one and two columns in
        // portrait and between two and three in landscape.
        if (AndroidUtils.isPhone(getContext())) {
            columnsCountValue = 1;
        } else if (AndroidUtils.isPortrait(getContext())) {
            // single column below minCardViewWidth * 2 + columnHorizontalMargin * 3
            int minDisplayWidthFor2Columns = minCardViewWidth * 2 + columnHorizontalMargin * 3;

            // With a 300px minimum card width and 16px margins, the threshold is 600 + 48 = 648px,
            // so a 700px display gets two columns.
            columnsCountValue = AndroidUtils.getDisplayWidth(getContext()) >= minDisplayWidthFor2Columns ? 2 : 1;
        } else {
            // 2-column grid below minCardViewWidth * 3 + columnHorizontalMargin * 4
            int minDisplayWidthFor3Columns = minCardViewWidth * 3 + columnHorizontalMargin * 4;

            // Landscape never drops below two columns; with the same sizes, three columns need 900
            // + 64 = 964px.
            columnsCountValue = AndroidUtils.getDisplayWidth(getContext()) >= minDisplayWidthFor3Columns ? 3 : 2;
        }

        return columnsCountValue;
    }

    public final void setSingleColumnRecyclerViewPaddings() {
        // Only tablets showing a linear list get equal left and right padding, which narrows the
        // single column; top and bottom padding are kept.
        if (AndroidUtils.isTablet(getContext()) && !(layoutManager instanceof GridLayoutManager)) {
            int padding = getResources().getDimensionPixelSize(R.dimen.direction_card_view_single_column_padding);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
    }
}
