/*
 * Read through the component's type() to pick how a day tap is handled.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

/**
 * Which dates the dates picker changes.
 */
enum class DatesPickerType {
    CHECK_IN,
    CHECK_OUT,
    FULL
}
