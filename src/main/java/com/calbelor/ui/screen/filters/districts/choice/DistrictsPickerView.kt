/*
 * Names the districts picker's view type; it adds nothing to MultiChoicePickerView.
 */
package com.calbelor.ui.screen.filters.districts.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoicePickerView

interface DistrictsPickerView : MultiChoicePickerView
