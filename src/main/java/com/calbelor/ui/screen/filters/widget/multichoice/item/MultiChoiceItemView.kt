/*
 * Shows one multi-choice filter item as a checkable text row and reports its clicks. bindTo copies
 * the item's text and checked flag onto the view. While the view is attached, each click writes
 * the current checked state back into the bound model object and pushes that model to viewActions.
 * Detaching disposes the click subscription.
 */
package com.calbelor.ui.screen.filters.widget.multichoice.item

import android.content.Context
import android.util.AttributeSet
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.CheckableTextView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class MultiChoiceItemView(context: Context, attrs: AttributeSet? = null) :
    CheckableTextView(context, attrs),
    ItemView<MultiChoiceFilterModel.Item>,
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    private lateinit var model: MultiChoiceFilterModel.Item
    /**
     * This must be assigned before the first click, or accepting the click throws because the
     * property is still uninitialised.
     */
    lateinit var viewActions: PublishRelay<OnItemClick>

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        singleClicks().subscribeBy(
            onError = Timber::w,
            onNext = {
                model.checked = isChecked
                viewActions.accept(OnItemClick(model))
            }
        ).keepUntilDestroy()
    }

    override fun onDetachedFromWindow() {
        // Clearing the subscriptions here means each attach starts with exactly one click
        // subscription.
        resetCompositeDisposable()
        super.onDetachedFromWindow()
    }

    override fun bindTo(model: MultiChoiceFilterModel.Item) {
        this.model = model
        text = model.text
        isChecked = model.checked
    }

    data class OnItemClick(
        val model: MultiChoiceFilterModel.Item,
    )
}
