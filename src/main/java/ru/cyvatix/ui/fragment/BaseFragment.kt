/*
 * A common fragment base that holds one flag, false by default; nothing in this base reads it.
 */
package ru.cyvatix.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments; [overlay] is set by the router when the fragment is opened as an
 * overlay rather than as a tab screen.
 */
abstract class BaseFragment : Fragment() {

    var overlay: Boolean = false
}
