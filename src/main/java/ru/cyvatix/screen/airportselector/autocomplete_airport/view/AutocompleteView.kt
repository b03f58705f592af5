/*
 * Turns typing into bus traffic: afterTextChanged posts the whole field text on every edit,
 * including edits made from code, and the presenter trims it and drops repeats. The back arrow
 * posts a close event rather than closing the screen itself; the subscribed presenter hides the
 * keyboard and goes back.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.CloseSelectAirportScreenEvent

/**
 * The airport picker's input: a back button and the field the place is typed into. Each change of
 * the text is posted on the bus as a [TextChangedEvent]; the back button posts
 * [CloseSelectAirportScreenEvent].
 */
class AutocompleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val editText: EditText

    /**
     * An unset hint reads back as an empty string.
     */
    var hintText: String
        get() = editText.hint?.toString() ?: ""
        set(value) {
            editText.hint = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_autocomplete, this, true)
        editText = findViewById(R.id.etAutocomplete)
        editText.addTextChangedListener(object : TextWatcher {
            // Only the final text is wanted, so the two earlier callbacks do nothing.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                BusProvider.getInstance().post(TextChangedEvent(s.toString()))
            }
        })
        findViewById<View>(R.id.ivAutocompleteBack).setOnClickListener {
            BusProvider.getInstance().post(CloseSelectAirportScreenEvent())
        }
    }

    /**
     * The search form's pickers (origin 302, destination 301) sit on the primary colour, the
     * others on white.
     */
    fun initBackground(pickerType: Int) {
        // 301 and 302 repeat the presenter's picker constants; any other type, including 0, gets
        // white.
        val color = if (pickerType == PICKER_TYPE_ORIGIN || pickerType == PICKER_TYPE_DESTINATION) {
            R.color.primary
        } else {
            android.R.color.white
        }
        setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun focusOnEditText() {
        // Focus comes first because the input method shows the keyboard only for the focused view.
        editText.requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun removeFocus() {
        // Clears focus only and does not hide the keyboard by itself.
        editText.clearFocus()
    }

    /**
     * The text of the field after a change.
     */
    class TextChangedEvent(val text: String)

    private companion object {
        const val PICKER_TYPE_DESTINATION = 301
        const val PICKER_TYPE_ORIGIN = 302
    }
}
