package com.calbelor.dependencies

import com.calbelor.ui.screen.search.SearchFeatureDependencies

/**
 * The search results' dependencies (issue K fills them in).
 */
fun searchFeatureDependencies(): SearchFeatureDependencies = object : SearchFeatureDependencies {}
