/*
 * Shows an integer score as its plain decimal text with no scaling: 87 reads 87.
 */
package com.calbelor.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A score out of 100, as its number.
 */
class RatingScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun bindTo(score: Int) {
        text = score.toString()
    }
}
