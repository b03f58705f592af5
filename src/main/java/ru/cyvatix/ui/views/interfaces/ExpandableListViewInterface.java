/*
 * Supplies a list's row views, item count, items and per-item checked flags; getSelectAllView may
 * return null.
 */
package ru.cyvatix.ui.views.interfaces;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public interface ExpandableListViewInterface {
    @Nullable View getSelectAllView(View convertView, ViewGroup parentView);
    View getItemView(View convertView, ViewGroup parentView, int position);
    int getItemsCount();
    Object getItem(int position);
    Boolean isItemChecked(int position);
}
