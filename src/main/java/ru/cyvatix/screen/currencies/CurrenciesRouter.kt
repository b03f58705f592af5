/*
 * Currency screen router; all navigation, including goBack, comes from the base activity router.
 */
package ru.cyvatix.screen.currencies

import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import javax.inject.Inject

class CurrenciesRouter @Inject constructor(
    activityProvider: BaseActivityProvider
) : BaseActivityRouter(activityProvider)
