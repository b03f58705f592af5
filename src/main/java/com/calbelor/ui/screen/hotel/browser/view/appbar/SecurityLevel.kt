/*
 * Three page security levels under the browser's app bar, with UNKNOWN kept apart from both SECURE
 * and INSECURE.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar

enum class SecurityLevel {
    UNKNOWN,
    SECURE,
    INSECURE
}
