package no.renrolor.yr.feature.map

import no.renrolor.yr.domain.navigation.NavigationBO

class ShowCopyrightAction(
    private val fragment: MapFragment
) : () -> Unit {
    /**
     * Needs an attached fragment, since requireActivity throws otherwise.
     */
    override fun invoke() {
        fragment.navigationService.goTo(
            NavigationBO.ShowCopyright,
            fragment.requireActivity(),
            fragment.childFragmentManager
        )
    }
}
