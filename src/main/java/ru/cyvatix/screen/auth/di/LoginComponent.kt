/*
 * Dagger component, scoped with MvpScope, that builds LoginPresenter from LoginModule and
 * FragmentModule plus what AppComponent exports; its builder also binds the referring screen
 * string into the graph.
 */
package ru.cyvatix.screen.auth.di

import dagger.BindsInstance
import dagger.Component
import ru.cyvatix.dependencies.scope.MvpScope
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.auth.LoginPresenter

@MvpScope
@Component(
    modules = [LoginModule::class, FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface LoginComponent {

    fun getLoginPresenter(): LoginPresenter

    @Component.Builder
    interface Builder {

        /**
         * This is a non-nullable bound instance, so it must be set before build().
         */
        @BindsInstance
        fun referringScreen(refScreen: String): Builder

        fun loginModule(module: LoginModule): Builder

        fun fragmentModule(module: FragmentModule): Builder

        fun appComponent(appComponent: AppComponent): Builder

        fun build(): LoginComponent

    }

}
