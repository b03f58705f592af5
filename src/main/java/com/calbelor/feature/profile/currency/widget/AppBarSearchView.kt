/*
 * A search field for an app bar. Its layout supplies an input and a clear button, and the clear
 * button empties the input. While the view is attached, each text change shows the clear button or
 * hides it when the text is blank, then passes the text to callback as a String. The subscription
 * starts on attach and the composite is reset on detach.
 */
package com.calbelor.feature.profile.currency.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.calbelor.feature.profile.R
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxbinding3.widget.textChanges
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_view_appbar_search.view.*
import timber.log.Timber

class AppBarSearchView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Left null, text changes still toggle the clear button but reach no one.
     */
    var callback: ((String) -> Unit)? = null

    init {
        inflate(context, R.layout.hl_view_appbar_search, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        clearBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                searchInputView.text.clear()
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // RxBinding's textChanges emits the current text as soon as it is subscribed, so callback
        // receives the existing text on each attach.
        searchInputView.textChanges()
            .map(CharSequence::toString)
            .doOnNext { value ->
                if (value.isBlank()) ViewUtils.hideView(clearBtn) else ViewUtils.showView(clearBtn)
            }
            .subscribe({
                callback?.invoke(it)
            }, Timber::w)
            .keepUntilDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This pairs with onAttachedToWindow, which subscribes again each time the view is
        // reattached.
        resetCompositeDisposable()
    }

    fun setHint(@StringRes id: Int) {
        searchInputView.setHint(id)
    }
}
