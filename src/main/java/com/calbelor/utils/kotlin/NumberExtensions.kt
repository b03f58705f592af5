package com.calbelor.utils.kotlin

import java.text.NumberFormat

/**
 * The number with the default locale's digit grouping, e.g. 1,570.
 */
fun Int.format(): String = NumberFormat.getIntegerInstance().format(this)
