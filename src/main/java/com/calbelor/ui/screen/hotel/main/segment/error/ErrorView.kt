/*
 * A list row for the error state that only forwards retry clicks to the screen's relay. create
 * inflates the layout and then sets the relay. The retry listener is wired during inflation,
 * before the relay is set, and reads the field only when clicked.
 */
package com.calbelor.ui.screen.hotel.main.segment.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

/**
 * The row shown in place of the hotel's segments when they could not be loaded; its button asks
 * the screen to retry.
 */
class ErrorView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs),
    ItemView<ErrorModel> {

    private lateinit var screenActions: PublishRelay<Any>

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<Button>(R.id.retryButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                screenActions.accept(Actions.OnRetryClick)
            }
        })
    }

    /**
     * ErrorModel is a single object with no data, so there is nothing to bind.
     */
    override fun bindTo(model: ErrorModel) {}

    companion object {

        fun create(parent: ViewGroup, screenActions: PublishRelay<Any>): ErrorView {
            return (LayoutInflater
                .from(parent.context)
                .inflate(R.layout.hl_hotel_segment_error, parent, false) as ErrorView)
                .apply { this.screenActions = screenActions }
        }
    }

    sealed class Actions {
        /**
         * An object, so every retry click sends the same instance.
         */
        object OnRetryClick : Actions()
    }
}
