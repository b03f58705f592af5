package com.ixdelia.mvp

/**
 * The view side of a BasePresenter.
 */
interface MvpView : com.hannesdorfmann.mosby.mvp.MvpView
