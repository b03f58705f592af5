/*
 * Shows a loading placeholder whose content comes entirely from the hl_loading_view layout;
 * binding a LoadingModel changes nothing.
 */
package com.calbelor.ui.screen.hotel.main.segment.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.view.recycler.ItemView

class LoadingView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    ItemView<LoadingModel> {

    override fun bindTo(model: LoadingModel) {}

    companion object {

        /**
         * Passes false for attachToRoot, so the caller adds the view. The layout's root must be a
         * LoadingView, or the cast throws.
         */
        fun create(parent: ViewGroup): LoadingView {
            return LayoutInflater
                .from(parent.context)
                .inflate(R.layout.hl_loading_view, parent, false) as LoadingView
        }
    }
}
