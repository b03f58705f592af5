/*
 * Connects the user-language filter to its screen. Each emission of the shared filter becomes a
 * view model holding a localized, capitalized guests label, two flags for the LESS and MORE
 * labels, and a slider position. Slider moves and label picks are written back by copying the
 * filter's params with a new state. Slider positions 1.0, 2.0 and 3.0 map to LESS, NEUTRAL and
 * MORE, and back again. The params must be non-null before any call, because each access uses !!.
 */
package com.calbelor.ui.screen.filters.userlanguage

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.di.scope.ScreenScope
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import javax.inject.Inject

@ScreenScope
class UserLanguageFilterInteractor @Inject constructor(
    filters: Filters,
    private val strings: StringProvider
) : UserLanguageFilterContract.Interactor {

    /**
     * Read once from the injected Filters, so every read and write below goes through this one
     * instance.
     */
    private val userLanguageFilter: UserLanguageFilter = filters.userLanguageFilter

    override fun viewModel(): Observable<UserLanguageFilterViewModel> {
        // State comes from the emitted params, while the label's language is read from the
        // filter's current params in prepareViewModel.
        return userLanguageFilter.observe()
            .map { prepareViewModel(it.params!!.state) }
    }

    override fun changeSliderValue(sliderValue: Double) {
        // Only state is replaced, and copy carries over userLanguage and every other field
        // unchanged.
        userLanguageFilter.params = userLanguageFilter.params!!
            .copy(state = sliderValue.toFilterState())
    }

    override fun changeState(state: UserLanguageFilter.Params.State) {
        userLanguageFilter.params = userLanguageFilter.params!!.copy(state = state)
    }

    override fun resetFilter() {
        userLanguageFilter.reset()
    }

    private fun prepareViewModel(state: UserLanguageFilter.Params.State): UserLanguageFilterViewModel {
        return UserLanguageFilterViewModel(
            strings.getString(guestsStringResId(userLanguageFilter.params!!.userLanguage)).capitalize(),
            state == UserLanguageFilter.Params.State.LESS,
            state == UserLanguageFilter.Params.State.MORE,
            state.toSliderValue()
        )
    }

    /**
     * Inverse of toFilterState, so a state that is bound to the slider and read back stays the
     * same.
     */
    private fun UserLanguageFilter.Params.State.toSliderValue(): Double = when (this) {
        UserLanguageFilter.Params.State.LESS -> 1.0
        UserLanguageFilter.Params.State.NEUTRAL -> 2.0
        UserLanguageFilter.Params.State.MORE -> 3.0
    }

    /**
     * Matches on exact equality: only 1.0 and 3.0 select an end, and any other value, such as 2.5,
     * falls back to NEUTRAL.
     */
    private fun Double.toFilterState(): UserLanguageFilter.Params.State {
        return when (this) {
            1.0 -> UserLanguageFilter.Params.State.LESS
            3.0 -> UserLanguageFilter.Params.State.MORE
            else -> UserLanguageFilter.Params.State.NEUTRAL
        }
    }

    /**
     * Any code not listed, such as "en", throws, and the error ends the view-model stream.
     */
    private fun guestsStringResId(language: String) = when (language) {
        "de" -> R.string.hl_de_guests
        "es" -> R.string.hl_es_guests
        "fr" -> R.string.hl_fr_guests
        "it" -> R.string.hl_it_guests
        "ja" -> R.string.hl_ja_guests
        "ko" -> R.string.hl_ko_guests
        "pt" -> R.string.hl_pt_guests
        "ru" -> R.string.hl_ru_guests
        "th" -> R.string.hl_th_guests
        "zh" -> R.string.hl_zh_guests
        else -> throw IllegalArgumentException("Unsupported language: $language")
    }
}
