/*
 * Injects its dependencies and applies the region, then builds or restores its Navigator and hands
 * it to AppRouter, through which every screen is opened. On a fresh start, meaning there is no
 * saved state, it picks the first screen from the intent, shows the launch animation and runs the
 * launch chores in onLaunch. On every creation it wires the tab bar, the hotel links and the hotel
 * preferences. onResume reattaches the router, onSaveInstanceState parks the navigator in
 * NavigatorHolder for the next creation, and onDestroy releases the subscriptions and listeners it
 * took.
 */
package ru.cyvatix.ui.activity

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.account.sync.di.CoreAccountDataSyncComponent
import com.calbelor.deeplink.DeeplinkResolverComponent
import com.calbelor.dependencies.searchFeatureDependencies
import com.calbelor.notifier.SearchResultsNotifier
import com.calbelor.notifier.di.SearchResultsNotifierComponent
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.ui.screen.search.SearchFragment
import com.google.gson.Gson
import com.ixdelia.navigation.AppRouter
import com.ixdelia.navigation.ModalBottomSheetNavigation
import com.ixdelia.navigation.Navigator
import com.ixdelia.navigation.NavigatorHolder
import com.ixdelia.navigation.OverlayNavigation
import com.ixdelia.navigation.Tab
import com.ixdelia.navigation.TabsNavigation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.api.bestprices.`object`.BestPriceItem
import ru.cyvatix.api.mobiletracking.AppInstallTracker
import ru.cyvatix.base.R
import ru.cyvatix.core.search.params.Segment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.hotels.HotelsPreferencesObserver
import ru.cyvatix.launch_features.presetdata.FacebookPresetData
import ru.cyvatix.launch_features.presetdata.PresetDataInterface
import ru.cyvatix.misc.ReferrerPrefs
import ru.cyvatix.navigation.ExploreTab
import ru.cyvatix.navigation.ProfileTab
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.navigation.SubscriptionsTab
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.iatasfetcher.IatasFetcherRepository
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.initial.LaunchStatsInteractor
import ru.cyvatix.screen.initial.TokenRelationsInteractor
import ru.cyvatix.screen.initial.di.LaunchAnimationActivity
import ru.cyvatix.screen.settings.SettingsFragment
import ru.cyvatix.screen.settings.SettingsRouter
import ru.cyvatix.screen.settings.di.DaggerSettingsComponent

/**
 * The launcher: plays the launch animation on a fresh start and hosts the app's screens, which it
 * opens through [AppRouter] with its own [Navigator].
 */
class MainActivity : BaseActivity() {

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var appRouter: AppRouter

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var localeRepository: LocaleRepository

    @Inject
    lateinit var launchStatsInteractor: LaunchStatsInteractor

    @Inject
    lateinit var tokenRelationsInteractor: TokenRelationsInteractor

    @Inject
    lateinit var appInstallTracker: AppInstallTracker

    @Inject
    lateinit var searchParamsStorage: SearchParamsStorage

    @Inject
    lateinit var hotelsPreferencesObserver: HotelsPreferencesObserver

    /**
     * Set in onCreate and kept for the activity's life. It is pushed to the holder on save and
     * popped back on recreation.
     */
    private lateinit var navigator: Navigator

    /**
     * The subscription to the hotels tab setting, disposed in onDestroy.
     */
    private var hotelsTabEnabled: Disposable? = null

    /**
     * The recommended trip is saved in the background, with the form's saved state, after the form
     * has loaded what it had; then the form loads it.
     */
    private val formStateSaved = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == SearchParamsStorage.HAS_SAVED_STATE) {
            // Only changes of HAS_SAVED_STATE post the event. The listener stays registered until
            // onDestroy, so every later change of that key posts again.
            BusProvider.getInstance().post(SearchParamsChangedEvent())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first, because localeRepository on the next line is one of the
        // injected fields.
        AppComponent.get().inject(this)
        // The region and its locale apply before any screen is laid out.
        localeRepository.detectAndApplyRegion()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // After a recreation, the navigator pushed in onSaveInstanceState is reused with its tabs;
        // otherwise a new one is built.
        navigator = navigatorHolder.pop(MAIN_NAV_KEY) ?: createNavigator()
        // The activity and navigator are attached before the first-screen calls below, which all
        // go through the router.
        appRouter.attachActivity(this)
        appRouter.setNavigator(navigator)
        // Every bar button goes through switchTab, so tapping the open tab again reselects it
        // instead of switching.
        findViewById<View>(R.id.tabSearch).setOnClickListener { switchTab(SearchTab) }
        findViewById<View>(R.id.tabExplore).setOnClickListener { switchTab(ExploreTab) }
        findViewById<View>(R.id.tabSubscriptions).setOnClickListener { switchTab(SubscriptionsTab) }
        findViewById<View>(R.id.tabProfile).setOnClickListener { switchTab(ProfileTab) }
        val tabHotels = findViewById<View>(R.id.tabHotels)
        tabHotels.setOnClickListener { switchTab(HotelsTab) }
        // The hotels tab shows while the developer setting has it on.
        hotelsTabEnabled = DaggerSettingsComponent.builder()
            .appComponent(AppComponent.get())
            .build()
            .settingsInteractor
            .observeHotelsTabEnabled()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tabHotels.isVisible = it }

        // Hotel links are resolved into the hotel they name, with a wait dialog and an error toast
        // shown over this activity.
        DeeplinkResolverComponent.get().deeplinkResolverViewDelegate().attachView(this)
        // Only a fresh start picks a first screen and runs the launch chores; after a recreation
        // they are skipped and the restored navigator is kept.
        if (savedInstanceState == null) {
            // Runs before any screen opens, so the widget's trip and dates are already stored when
            // the search form is opened.
            applyBestPrice(intent)
            // The search form is the first screen, unless a widget's button asks for the settings or
            // the hotel search's finished notice for its results.
            if (!openWidgetButton(intent) && !openHotelResults(intent)) appRouter.openScreen(SearchTab.createRootFragment(this), SearchTab, false)
            LaunchAnimationActivity.create(this)
            // The widget's intents carry their own intent: URI as data, to keep them distinct; it
            // is no deeplink.
            onLaunch(intent.data?.takeIf { it.isHierarchical })
            // onNewIntent does the same for intents that reach an activity that is already
            // running.
            resolveHotelLink(intent)
        }
        // The hotel part follows the app's currency, unit system and simple flight searches, from
        // the settings that the launch's presets leave.
        hotelsPreferencesObserver.observePreferences()
        // A hotel search that ends while the app is in the background posts a notice that opens this activity.
        SearchResultsNotifierComponent.get().searchResultsNotifier().init(this)
    }

    /**
     * The chores of a fresh start; [data] is the deeplink the app was opened with, if any.
     */
    private fun onLaunch(data: Uri?) {
        // The raw encoded query string is what gets saved as the referrer.
        data?.encodedQuery?.let { ReferrerPrefs().saveReferrerIfDoesntExist(this, it) }
        // The event gets the deeplink, or null for a plain launch.
        launchStatsInteractor.sendReferralLaunchEvent(data)
        // A currency or trip preset carried by the deeplink is applied through applyPresetData.
        applyPresetData(FacebookPresetData(data))
        // A form that nothing has filled yet gets a popular trip, then the server's recommendation.
        val prefs = searchParamsStorage.sharedPreferences
        // Both must hold: no saved form state and no stored origin name. The listener is
        // registered before the fetch starts, so a save of HAS_SAVED_STATE that comes after the
        // fetch is heard.
        if (!prefs.getBoolean(SearchParamsStorage.HAS_SAVED_STATE, false)
            && prefs.getString(SearchParamsStorage.SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null) == null) {
            prefs.registerOnSharedPreferenceChangeListener(formStateSaved)
            IatasFetcherRepository.fetchIatasForSearchForm(this)
        }
        IatasFetcherRepository.fetchNearestIata(this)
        tokenRelationsInteractor.makeTokenRelations()
        appInstallTracker.trackLaunch()
        // Counted once per fresh start, not on recreation.
        AppComponent.get().statsPrefsRepository().appLaunchesCount++
        // A fresh start is also the hotel part's launch as expected, and one more of its sessions.
        ApplicationComponent.get().appLaunchTracker().onAppLaunchedAsExpected()
        ApplicationComponent.get().appPreferences().sessionsCount.increment()
        // The hotel account's settings and favourites follow the server while signed in; their
        // synchronizers start once for the process's (the Application's) one sync component.
        if (CoreAccountDataSyncComponent.get() !== syncStarted) {
            syncStarted = CoreAccountDataSyncComponent.get()
            CoreAccountDataSyncComponent.get().accountDataSynchronizer().startSync()
            CoreAccountDataSyncComponent.get().favoritesSynchronizer().startSync()
        }
        AppComponent.get().partnersInfoRepository().startUpdatePartnersTask()
        // Bookings are fetched only if the user is signed in at launch.
        if (AppComponent.get().profileStorage().isLoggedIn) {
            AppComponent.get().probableBookingsRepository().fetchAndCacheBookings()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Both checks run on every new intent, and each does nothing when the intent is not its
        // kind.
        resolveHotelLink(intent)
        openHotelResults(intent)
    }

    /**
     * The hotel search's finished notice leads to its results, shown without searching again as
     * the hotels tab's only screen, as a search from the hotel form shows them.
     */
    private fun openHotelResults(intent: Intent): Boolean {
        // Any other action leaves the screens as they are and returns false, so onCreate falls
        // back to its other first screens.
        if (intent.action != SearchResultsNotifier.ACTION_LAUNCH_HOTELS) return false
        appRouter.closeAllOverlays()
        appRouter.clearTabBackStack(HotelsTab)
        // Read before the results open, while the shown tab is still the old one; the result is
        // passed as openScreen's third argument.
        val leavesAnotherTab = navigator.tabsNavigation.currentTab != HotelsTab
        appRouter.openScreen(SearchFragment.create(searchFeatureDependencies(), startsSearch = false), HotelsTab, leavesAnotherTab)
        return true
    }

    /**
     * A hotel's shared link (its hosts are the hotel sharing's) opens that hotel.
     */
    private fun resolveHotelLink(intent: Intent) {
        // Needs a hierarchical URI whose host is in HOTEL_LINK_HOSTS. Anything else, including an
        // intent with no data, is ignored.
        val data = intent.data?.takeIf { it.isHierarchical && it.host in HOTEL_LINK_HOSTS } ?: return
        DeeplinkResolverComponent.get().deeplinkResolverViewDelegate().onNewData(data)
    }

    private fun applyPresetData(presetData: PresetDataInterface) {
        // The currency is applied on its own. The trip needs both an origin and a destination, and
        // if either is missing neither is saved.
        presetData.currency?.let { appPreferences.currency.set(it) }
        val origin = presetData.origin
        val destination = presetData.destination
        if (origin != null && destination != null) {
            searchParamsStorage.saveIatas(origin, destination)
        }
    }

    /**
     * A best price picked in the home-screen widget (launch type 2) fills the search form with its
     * trip from the widget's origin.
     */
    private fun applyBestPrice(intent: Intent) {
        // A missing launch type reads as 0, which matches no launch type, and a missing JSON extra
        // also stops here.
        val json = intent.getStringExtra(KEY_BEST_PRICE_ITEM_JSON)
        if (intent.getIntExtra(KEY_LAUNCH_TYPE, 0) != LAUNCH_TYPE_BEST_PRICE || json == null) {
            return
        }
        // Gson throws here, inside onCreate, if the JSON is malformed.
        val item = Gson().fromJson(json, BestPriceItem::class.java)
        // The origin is the widget's, taken from the best prices manager; only the destination
        // comes from the item.
        searchParamsStorage.saveIatas(AppComponent.get().bestPricesManager().origin, item.destination)
        // Two segments, outbound then return, built only to carry the two dates.
        searchParamsStorage.saveDates(listOf(Segment().apply { date = item.departDate }, Segment().apply { date = item.returnDate }))
    }

    /**
     * The widget header's buttons open the settings (launch type 1) or, over them, the widget's
     * origin picker, whose choice the settings hear (4).
     */
    private fun openWidgetButton(intent: Intent): Boolean {
        val launchType = intent.getIntExtra(KEY_LAUNCH_TYPE, 0)
        if (launchType != LAUNCH_TYPE_SETTINGS && launchType != LAUNCH_TYPE_WIDGET_ORIGIN) return false
        // The settings open in the profile tab; when asked for, the picker then opens over them.
        appRouter.openScreen(SettingsFragment.newInstance(), ProfileTab, false)
        if (launchType == LAUNCH_TYPE_WIDGET_ORIGIN) SettingsRouter(appRouter).openWidgetOriginPicker()
        return true
    }

    override fun onBackPressed() {
        // The router closes the open layers and tab history first, and finishes the activity when
        // nothing is left to go back to.
        appRouter.back()
    }

    override fun onResume() {
        super.onResume()
        // Reattached on every resume, so the router points at this activity and its navigator
        // again even if something else was attached in between.
        appRouter.attachActivity(this)
        appRouter.setNavigator(navigator)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pushed under MAIN_NAV_KEY, the same key onCreate pops it with after a recreation.
        navigatorHolder.push(navigator, MAIN_NAV_KEY)
        appRouter.saveState()
    }

    override fun onDestroy() {
        DeeplinkResolverComponent.get().deeplinkResolverViewDelegate().detachView()
        // Runs whether or not onLaunch registered the listener.
        searchParamsStorage.sharedPreferences.unregisterOnSharedPreferenceChangeListener(formStateSaved)
        hotelsPreferencesObserver.clear()
        hotelsTabEnabled?.dispose()
        appRouter.detachActivity(this)
        super.onDestroy()
    }

    /**
     * The bottom bar's buttons: the tab's last screen, or its root; its root again when it is open.
     */
    private fun switchTab(tab: Tab) {
        if (navigator.tabsNavigation.currentTab == tab) {
            navigator.tabsNavigation.reselectTab(this)
        } else {
            navigator.tabsNavigation.switchTab(this, tab)
        }
    }

    private fun createNavigator(): Navigator {
        // Tabs are built with SearchTab in mainFragmentContainer, and overlays and bottom sheets
        // each get their own container; the three nulls leave the other parameters unset.
        return Navigator(
            TabsNavigation(SearchTab, R.id.mainFragmentContainer),
            OverlayNavigation(R.id.mainOverlayContainer),
            null,
            ModalBottomSheetNavigation(R.id.mainBottomSheetContainer),
            null,
            null
        )
    }

    companion object {
        private const val MAIN_NAV_KEY = "main_navigator"
        private const val KEY_LAUNCH_TYPE = "KEY_LAUNCH_TYPE"
        private const val KEY_BEST_PRICE_ITEM_JSON = "KEY_BEST_PRICE_ITEM_JSON"
        /**
         * Values of the KEY_LAUNCH_TYPE extra. Any other value, 0 included, leaves the search form
         * as the first screen unless the intent opens the hotel results.
         */
        private const val LAUNCH_TYPE_SETTINGS = 1
        private const val LAUNCH_TYPE_BEST_PRICE = 2
        private const val LAUNCH_TYPE_WIDGET_ORIGIN = 4
        private val HOTEL_LINK_HOSTS = setOf("hotels.cyvatix.com", "search.calbelor.com")
        private var syncStarted: CoreAccountDataSyncComponent? = null
    }
}
