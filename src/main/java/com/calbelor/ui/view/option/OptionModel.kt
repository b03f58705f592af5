/*
 * Three label styles that carry display text; the subclass alone decides which colors OptionView
 * applies.
 */
package com.calbelor.ui.view.option

sealed class OptionModel(val optionName: String) {
    class Negative(optionName: String) : OptionModel(optionName)
    class Positive(optionName: String) : OptionModel(optionName)
    class Highlighted(optionName: String) : OptionModel(optionName)
}
