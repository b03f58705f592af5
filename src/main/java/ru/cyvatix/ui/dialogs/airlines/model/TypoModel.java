/*
 * A mutable row value: the text is fixed when the object is built, and the checked flag changes
 * through setChecked. Both fields are public, so code can also read or write them without the
 * accessors.
 */
package ru.cyvatix.ui.dialogs.airlines.model;

/**
 * A row of the airlines dialog: a text and whether it is ticked.
 */
public class TypoModel {

    public final String text;
    public boolean checked;

    public TypoModel(String text, boolean checked) {
        this.text = text;
        this.checked = checked;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
