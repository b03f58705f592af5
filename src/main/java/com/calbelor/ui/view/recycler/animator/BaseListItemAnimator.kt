package com.calbelor.ui.view.recycler.animator

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The lists' item animator.
 */
class BaseListItemAnimator : DefaultItemAnimator()
