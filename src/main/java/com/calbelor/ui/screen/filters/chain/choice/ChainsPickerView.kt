/*
 * Adds no members; it gives the chains picker its own view type.
 */
package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoicePickerView

interface ChainsPickerView : MultiChoicePickerView
