/*
 * Turns typed queries into location lists, shows search history and sends a chosen location
 * onward. Text enters through doSearch into a subject, is debounced while the fragment is resumed,
 * then passed to the view model. The view model's LiveData results are drawn by the adapter or
 * shown as loading, empty or snackbar messages. The binding is valid only between onCreateView and
 * onDestroyView. A location click either saves the location and opens the detail screen, or,
 * inside ConfigActivity, hands the stored id back to that activity, while the nearby flag holds
 * back navigation until history is fetched again.
 */
package no.renrolor.yr.main.search.view

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.common.livedata.Resource
import no.renrolor.yr.common.util.GeoLocationUtilImpl
import no.renrolor.yr.common.util.PrefUtil
import no.renrolor.yr.common.util.viewutil.UiUtil
import no.renrolor.yr.common.view.SnackBarUtil
import no.renrolor.yr.databinding.FragmentSearchBinding
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.main.search.SearchRouter
import no.renrolor.yr.main.search.SearchViewModel
import no.renrolor.yr.main.search.view.adapter.LocationClickListener
import no.renrolor.yr.main.search.view.adapter.SearchAdapter
import no.renrolor.yr.main.search.view.adapter.items.SearchHistoryItem
import no.renrolor.yr.main.search.view.adapter.items.SearchItem
import no.renrolor.yr.preference.view.ConfigActivity
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast
import timber.log.Timber

/*
 - First searchState: The last searched locations.
 - User enters text: List of locations based on text search. Could be empty.
 - User clears input field: The last searched locations
*/
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment(), LocationClickListener {
    /**
     * Null outside the view lifecycle; cleared in onDestroyView so the fragment keeps no reference
     * to destroyed views.
     */
    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, for example from a late callback.
     */
    private val binding: FragmentSearchBinding get() = _binding!!

    internal val viewModel: SearchViewModel by viewModels()

    @Inject
    lateinit var router: SearchRouter

    private var nearbyActive = false // This is because we want to disable back-clicks if nearby was clicked.
    private var searchBarExpanded = false
    private lateinit var searchAdapter: SearchAdapter
    /**
     * Created in onResume and disposed in onPause, so each resume builds a fresh subscription.
     */
    private lateinit var textChangeSubscriber: Disposable

    private var lastQuery = ""

    private val snackBarUtil = SnackBarUtil()
    /**
     * Receives trimmed queries; a PublishSubject does not replay, so text sent while paused, with
     * no subscriber, is dropped.
     */
    private val searchInputEvent = PublishSubject.create<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSearchAdapter()
        initObservers()
    }

    private fun initObservers() {
        viewModel.searchItemLiveData.observe(viewLifecycleOwner,
            Observer { resource ->
                when (resource?.status) {
                    // Assumes a SUCCESS resource always carries data; null data would throw here.
                    Resource.Status.SUCCESS -> showSearchResult(resource.data!!)
                    Resource.Status.ERROR -> showSearchErrorMessage()
                    Resource.Status.LOADING -> binding.loadingLayout.startLoading()
                    Resource.Status.EMPTY -> showCouldNotFindAnyLocations()
                    Resource.Status.LOCATION_NOT_FOUND -> geoLocationErrorMessage()
                    // A missing network reuses the offline search message rather than a separate
                    // one.
                    Resource.Status.NO_NETWORK_CONNECTION -> showSearchErrorMessage()
                    else -> Timber.e("Live data not handled")
                }
            })


        viewModel.locationClickedLiveData.observe(viewLifecycleOwner, Observer {
            locationClickedStored(it)
        })
    }

    override fun onResume() {
        super.onResume()
        subscribeToSearchInputEvent()
    }

    override fun onPause() {
        super.onPause()
        // Disposing also drops a query still waiting in the debounce window.
        textChangeSubscriber.dispose()
    }

    private fun subscribeToSearchInputEvent() {
        // With keys "O", "Os", "Osl" each under 500 ms apart, only "Osl" reaches onSearch, 500 ms
        // after the last key; observeOn moves that call back to the main thread.
        textChangeSubscriber = searchInputEvent
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ newText ->
                    onSearch(newText)
                })
    }

    private fun onSearch(query: String) {
        viewModel.searchWasPerformed(query)
    }

    fun doSearch(query: String) {
        lastQuery = query
        // lastQuery keeps the raw text while the subject gets it trimmed, so "  Oslo " is searched
        // as "Oslo".
        searchInputEvent.onNext(query.trim())
    }

    private fun initSearchAdapter() {
        searchAdapter = SearchAdapter(this)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewSearchResults.apply {
            adapter = searchAdapter
            layoutManager = linearLayoutManager
        }
        // Close keyboard on scroll
        binding.recyclerViewSearchResults.setOnTouchListener { _, _ ->
            UiUtil.hideKeyboard(binding.recyclerViewSearchResults)
            // Returning false leaves the touch unconsumed, so the list still scrolls and items
            // still get clicks.
            false
        }
    }

    fun expandSearchBar() {
        // Expanding shows the search history first, the starting state of the search flow.
        viewModel.fetchSearchHistory()
        searchBarExpanded = true
        binding.searchContentLayout.visibility = View.VISIBLE
        binding.loadingLayout.stopLoading()
        binding.recyclerViewSearchResults.scrollToPosition(0)
    }

    fun collapseSearchBar() {
        searchBarExpanded = false
        binding.searchContentLayout.visibility = View.GONE
        binding.loadingLayout.stopLoading()
        // Clearing the adapter means the next expand starts empty until history arrives, not with
        // old results.
        searchAdapter.reset()
        UiUtil.hideKeyboard(binding.loadingLayout)
    }


    private fun showSearchErrorMessage() {
        UiUtil.hideKeyboard(binding.root)

        snackBarUtil.showYellow(binding.root, getString(R.string.offline_search))
        binding.loadingLayout.stopLoading()
    }

    private fun geoLocationErrorMessage() {
        UiUtil.hideKeyboard(binding.root)

        snackBarUtil.showYellow(binding.root, getString(R.string.gps_failed))
        binding.loadingLayout.stopLoading()
    }

    private fun showCouldNotFindAnyLocations() {
        binding.loadingLayout.showEmptyMessage(R.string.search_empty)
        UiUtil.hideKeyboard(binding.root)
        // The old list is cleared so only the empty message is left visible.
        searchAdapter.reset()
    }

    private fun showSearchResult(searchItems: List<SearchItem>) {
        binding.loadingLayout.stopLoading()
        binding.recyclerViewSearchResults.scrollToPosition(0)

        // Taken from the first SearchHistoryItem in the list: [SearchItem,
        // SearchHistoryItem(isNearby = true)] gives true, and a list with no history item gives
        // false.
        nearbyActive = searchItems.find {
            it is SearchHistoryItem
        }?.let {
            (it as SearchHistoryItem).isNearby
        } ?: false

        searchAdapter.setData(searchItems)

        // Focus the search input if user is no longer using the "Nearby" option.
        if (nearbyActive.not() && activity is SearchActivity)
            (activity as SearchActivity).focusSearchInput()

        // In nearby mode focus goes to the list instead of the search input, which keeps the
        // keyboard closed.
        if (nearbyActive)
            binding.recyclerViewSearchResults.requestFocus()
    }

    override fun locationClicked(location: LocationDto, position: Int) {
        logSelectedLocation(position)
        // The view model hears of the click before the null check, so it is recorded even when the
        // activity is gone.
        viewModel.locationClicked(location)

        // NB: activity can be null here, e.g. when a location is chosen right after
        // the search activity lost focus.
        if (activity == null)
            return

        if (!isConfigActivity()) { // So we actually only go to location-screen if we are not in config-screen.
            // The selection is saved before navigating, so the next screen can read it from
            // preferences.
            saveLocationId(location)
            router.goToDetailedWeatherForLocation(location.id)
        }
        UiUtil.hideKeyboard(binding.root)
    }

    override fun nearbyClicked() {
        val context = requireContext()

        if (GeoLocationUtilImpl.hasLocationPermission(context)) {
            queryNearbyLocations()
        } else {
            (activity as BaseActivity).run {
                // The callback records that permission was asked whatever the answer; a denial
                // shows the GPS-failed snackbar. requireContext here throws if the fragment has
                // detached by the time the user answers.
                requestPermission(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)) { granted ->
                    PrefUtil.saveQueriedPermission(requireContext(), true) // The permission has been requested once
                    if (granted) {
                        queryNearbyLocations()
                    } else if (!granted) {
                        geoLocationErrorMessage()
                    }
                }
            }
        }
    }

    private fun queryNearbyLocations() {
        binding.loadingLayout.startLoading()
        UiUtil.hideKeyboard(binding.loadingLayout)
        // Loading, title and focus are set before the request, so the nearby state shows at once.
        setNearbyTitle()
        binding.recyclerViewSearchResults.requestFocus()
        viewModel.findLocationsNearby()
    }

    private fun saveLocationId(location: LocationDto) {
        context?.let {
            PrefUtil.saveSelectedLocation(it, LocationForecast(location))

            // Searched-location history is written only when the tracking preference is on.
            if (PrefUtil.getShouldTrackSearchedLocations(it))
                PrefUtil.saveSearchedLocations(it, location.id)
        }
    }

    private fun locationClickedStored(locationId: String) {
        // Only ConfigActivity reacts; in other activities this stored-click event is ignored.
        if (isConfigActivity()) {
            (activity as ConfigActivity).chooseLocationFromSearch(locationId, true)
        }
    }

    private fun setNearbyTitle() {
        if (activity is SearchActivity) {
            (activity as SearchActivity).setNearbyTitle()
        }
    }

    private fun isConfigActivity() = activity is ConfigActivity

    /**
     * Returns true when nearby is off. When nearby is on it returns false and reloads history;
     * that result resets nearbyActive in showSearchResult, so a later back press passes once the
     * list has no nearby history item.
     */
    fun canGoBack() = nearbyActive.not()
            .also { // re-fetch history to leave the nearby list instead of going back.
                if (!it)
                    viewModel.fetchSearchHistory()
            }

    private fun logSelectedLocation(position: Int) {
    }
}
