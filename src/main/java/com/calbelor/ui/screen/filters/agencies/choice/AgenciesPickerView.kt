/*
 * Gives the agencies picker its own view type, so its component and presenter are typed to this
 * screen.
 */
package com.calbelor.ui.screen.filters.agencies.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoicePickerView

interface AgenciesPickerView : MultiChoicePickerView
