package ru.cyvatix.di

import androidx.fragment.app.Fragment
import dagger.Module

/**
 * The screen's fragment, for the bindings of a screen's graph that need it.
 */
@Module
class FragmentModule(private val fragment: Fragment)
