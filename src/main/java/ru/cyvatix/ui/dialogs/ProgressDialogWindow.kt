/*
 * A dialog fragment whose whole content is a ProgressBar built in code from the inflater's
 * context, so it needs no layout and ignores the container.
 */
package ru.cyvatix.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * A dialog with only a spinning progress bar, shown while the screen waits.
 */
class ProgressDialogWindow : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProgressBar(inflater.context)
    }
}
