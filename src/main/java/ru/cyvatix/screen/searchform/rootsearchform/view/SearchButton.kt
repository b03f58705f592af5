package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The forms' search button.
 */
class SearchButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs)
