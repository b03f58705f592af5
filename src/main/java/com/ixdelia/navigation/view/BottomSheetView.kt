/*
 * Hosts a BottomSheetLayout under a tappable dim overlay inside a CoordinatorLayout and keeps an
 * opened flag in step with it. The constructor inflates the child layout, and onFinishInflate then
 * looks up the overlay, sheet and content views, so every other method depends on that step having
 * run. show sets the flag and reveals the overlay, the sheet's slide callback drives the overlay's
 * alpha, and its close callback clears the flag, removes the overlay and calls onClosed. The flag
 * is saved and restored with the view state.
 */
package com.ixdelia.navigation.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.ixdelia.navigation.R
import com.ixdelia.utils.MonkeySafeClickListener

class BottomSheetView(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs) {

    companion object {
        const val IS_BOTTOM_SHEET_OPENED = "IS_BOTTOM_SHEET_OPENED"
        const val SUPER_STATE = "SUPER_STATE"
    }

    /**
     * Exposed so callers can add their own views into the sheet; assigned once in setUpContainer.
     */
    lateinit var content: ViewGroup
        private set
    lateinit var bottomSheetLayout: BottomSheetLayout
        private set
    private lateinit var dimView: View

    /**
     * Set true by show and by restore, and set false only by the sheet's close callback, so
     * dismiss leaves it true until that callback fires.
     */
    var isBottomSheetOpened = false

    var onClosed: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_sheet, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        setUpDimView()
        setUpContainer()

        dimView.visibility = View.INVISIBLE
    }

    fun show() {
        isBottomSheetOpened = true
        dimView.visibility = View.VISIBLE
        bottomSheetLayout.show()
    }

    fun showHeader(show: Boolean) {
        bottomSheetLayout.showHeader(show)
    }

    fun dismiss() {
        bottomSheetLayout.hide()
    }

    fun setTitle(title: String?, subtitle: String?) {
        bottomSheetLayout.setTitle(title, subtitle)
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(SUPER_STATE, super.onSaveInstanceState())
            putBoolean(IS_BOTTOM_SHEET_OPENED, isBottomSheetOpened)
        }
    }

    /**
     * Restores only the overlay and the flag; the sheet itself is not opened here, so
     * updateBottomSheetState has to run afterwards to reopen it from the restored flag.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState: Parcelable? = null
        if (state is Bundle) {
            superState = state.getParcelable(SUPER_STATE)
            if (state.getBoolean(IS_BOTTOM_SHEET_OPENED)) {
                isBottomSheetOpened = true
                dimView.visibility = View.VISIBLE
                dimView.alpha = 1f
            }
        }
        super.onRestoreInstanceState(superState)
    }

    private fun setUpDimView() {
        dimView = findViewById(R.id.dimView)
        dimView.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                bottomSheetLayout.hide()
            }
        })
        dimView.alpha = 0f
    }

    private fun setUpContainer() {
        bottomSheetLayout = findViewById(R.id.bottomSheetLayout)
        content = findViewById(R.id.bottomSheetContent)
        // Slide progress is used directly as the overlay's alpha, so the overlay fades in step
        // with the sheet's movement.
        bottomSheetLayout.setOnSlide { slideValue -> dimView.alpha = slideValue }
        bottomSheetLayout.setOnClosed {
            isBottomSheetOpened = false
            dimView.visibility = View.GONE
            onClosed?.invoke()
        }
    }

    /**
     * Opens or closes the bottom sheet according to the current state.
     */
    fun updateBottomSheetState() {
        if (isBottomSheetOpened) {
            show()
        } else {
            dismiss()
        }
    }
}
