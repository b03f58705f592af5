package ru.cyvatix.di

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.activity.BaseActivity

/**
 * The screen's fragment, for the bindings of a screen's graph that need it.
 */
@Module
class FragmentModule(private val fragment: Fragment) {

    /**
     * The activity the fragment is shown in, looked up at each call.
     */
    @Provides
    fun provideMainActivityProvider(): BaseActivityProvider =
        BaseActivityProvider { fragment.activity as BaseActivity? }
}
