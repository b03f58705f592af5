/*
 * Text watcher that shapes typed input into groups of two, two and four characters separated by
 * dots, capped at ten characters.
 */
package ru.cyvatix.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import ru.cyvatix.base.R;

public class DateTextWatcher implements TextWatcher {

    public final int[] dotPlaces = {2, 5};

    public int length = 0;

    public DateTextWatcher(TextInputLayout layout) {
        layout.getContext().getString(R.string.doc_date_pattern);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        length = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        for (int dotLength : dotPlaces) {
            if (s.length() == (dotLength)) {
                // length holds the size before the edit: growing to 2 turns "12" into "12.", while
                // shrinking to 2 by deleting the dot in "12." also removes the "2", leaving "1".
                if (length < s.length()) {
                    s.append(".");
                } else {
                    s.delete(s.length() - 1, s.length());
                }
            }
        }

        // Trims anything past ten characters, for example a pasted "12.05.20241" becomes
        // "12.05.2024".
        if (s.length() > 10) {
            s.delete(10, s.length());
        }
    }
}
