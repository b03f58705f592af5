package com.calbelor.ui.screen.hotel.browser

import android.content.Intent
import android.net.Uri
import com.calbelor.di.scope.ScreenScope
import com.ixdelia.navigation.AppRouter
import javax.inject.Inject

@ScreenScope
class BrowserRouter @Inject constructor(
    private val appRouter: AppRouter
) {

    fun openExternalBrowser(link: String) {
        appRouter.currentScreen()?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    fun closeModalBottomSheet() {
        appRouter.closeModalBottomSheet()
    }
}
