/*
 * Renders one option label as a tinted text chip. create inflates the layout for a parent, and
 * bindTo sets the text plus a background tint and text color chosen by the model's subclass. The
 * same view can be bound again to show another model.
 */
package com.calbelor.ui.view.option

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.calbelor.ui.view.R

class OptionView(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    companion object {

        fun create(parent: ViewGroup): OptionView {
            // attachToRoot is false, so the caller must add the returned view to a parent itself;
            // the parent is only used for layout params.
            val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.hl_view_gate_option,
                parent,
                false
            )
            // The cast throws if the layout's root element is not an OptionView.
            return view as OptionView
        }
    }

    fun bindTo(optionModel: OptionModel) {
        text = optionModel.optionName

        // Each subclass maps to one background and one text color. Both are set on every call, so
        // rebinding leaves no colors from an earlier model.
        val backgroundTintListColorRes = when(optionModel) {
            is OptionModel.Negative -> R.color.gray_EDEFEF
            is OptionModel.Positive -> R.color.green_DDF4E1
            is OptionModel.Highlighted -> R.color.orange_F9F3E9
        }
        val backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, backgroundTintListColorRes))
        ViewCompat.setBackgroundTintList(this, backgroundTintList)
        // SRC_IN draws the tint color only where the background has pixels, which keeps the
        // drawable's shape.
        ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC_IN)

        val textColorRes = when (optionModel) {
            is OptionModel.Negative -> R.color.gray_797A7C
            is OptionModel.Positive -> R.color.green_08985F
            is OptionModel.Highlighted -> R.color.orange_F28228
        }
        setTextColor(ContextCompat.getColor(context, textColorRes))
    }

}
