/*
 * Runs a search screen whose query field is a SearchView in the toolbar menu, and hands each text
 * change to the SearchFragment in the layout. Opening plays a circular reveal from coordinates
 * passed as intent extras, and closing reverses it. The query text is written to the saved state
 * and put back into the SearchView once the menu exists, so onCreate must read it before
 * onCreateOptionsMenu runs. Collapsing the search item, the Up button and back presses all go
 * through backPressed, which either empties the query or leaves the screen.
 */
package no.renrolor.yr.main.search.view

import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.SearchView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import no.renrolor.yr.R
import no.renrolor.yr.common.util.viewutil.UiUtil
import no.renrolor.yr.common.view.AnimationUtil
import no.renrolor.yr.databinding.ActivitySearchBinding
import no.renrolor.yr.main.search.SearchRouter
import no.renrolor.yrcommon.oldarchitecthure.util.AppUtil

@AndroidEntryPoint
open class SearchActivity : Hilt_SearchActivity() {

    private lateinit var binding: ActivitySearchBinding
    /**
     * cx and cy hold the reveal origin from the intent, and 0 in either one means no animation.
     */
    private var cx: Int = 0
    private var cy: Int = 0
    private var searchMenu: MenuItem? = null

    @Inject
    lateinit var router: SearchRouter

    /**
     * Read in onCreate and applied in initSearchMenu, which runs later, once the options menu is
     * built.
     */
    private var savedInstanceQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar()
        revealAnimation(savedInstanceState)
        if (savedInstanceState != null) {
            savedInstanceQuery = savedInstanceState.getString(QUERY_BUNDLE_ID)
        }
    }

    private fun revealAnimation(savedInstanceState: Bundle?) {
        cx = intent.getIntExtra(CX_BUNDLE_ID, 0)
        cy = intent.getIntExtra(CY_BUNDLE_ID, 0)
        // A recreated activity already shows its content, so the reveal plays only on a fresh
        // start.
        if (savedInstanceState == null && shouldAnimate()) {
            AnimationUtil.revealView(binding.layoutRoot, cx, cy)
        }
    }

    private fun shouldAnimate(): Boolean {
        // For example, cx=120 and cy=0 gives false, so an origin on the top edge also turns the
        // animation off.
        return cx != 0 && cy != 0
    }

    fun exitAnimation(homeUpButton: Boolean) {
        when {
            // Going up from the task root must start StartActivity, or finishing would leave the
            // task empty.
            homeUpButton && isTaskRoot -> {
                router.goToStartActivity()
            }
            AppUtil.supportActivityTransition(this) && shouldAnimate() -> {
                // The finish waits 250 ms to match the 250 ms un-reveal, and
                // overridePendingTransition(0, 0) stops the default window animation from playing
                // over it.
                Handler().postDelayed(
                        {
                            finish()
                            overridePendingTransition(0, 0)
                        },
                        250L)
                AnimationUtil.unRevealView(binding.layoutRoot, cx, cy, 250L)
            }
            else -> {
                finishActivityCompat()
            }
        }
    }

    internal fun backPressed(homeUpButton: Boolean) {
        // If the fragment is missing or says it can go back, the screen exits; otherwise only the
        // query is cleared, so the first back press empties the search.
        val searchFragment = supportFragmentManager.findFragmentById(R.id.fragmentSearch) as SearchFragment?
        if (searchFragment == null || searchFragment.canGoBack()) exitAnimation(homeUpButton)
        else clearTitle()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        initSearchMenu(menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun initSearchMenu(menu: Menu) {
        val item = menu.findItem(R.id.actionSearch)
        searchMenu = item
        item.apply {
            // The cast needs menu_search's actionSearch item to use the androidx SearchView as its
            // action view.
            val searchView = actionView as SearchView
            val searchFragment = supportFragmentManager.findFragmentById(R.id.fragmentSearch) as SearchFragment?
            searchView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
            searchView.queryHint = getString(R.string.search_hint) + "..."

            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                var expanded: Boolean = false
                override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                    expanded = true
                    searchFragment?.expandSearchBar()
                    return true
                }

                override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                    expanded = false
                    backPressed(true)
                    // Returning false keeps the item from collapsing, so the search field stays
                    // open after the query is cleared.
                    return false
                }
            })
            // Expanding right away shows the input at once and fires onMenuItemActionExpand, which
            // calls expandSearchBar.
            expandActionView()
        }

        setQueryListener()
        // The query is put back with submit set to false, but the text change still reaches
        // doSearch through the listener.
        if (savedInstanceQuery != null) {
            (searchMenu?.actionView as SearchView).setQuery(savedInstanceQuery, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Before the menu exists the action view is null, so an empty string is saved.
        val query = (searchMenu?.actionView as SearchView?)?.query?.toString() ?: ""
        outState.putString(QUERY_BUNDLE_ID, query)
        super.onSaveInstanceState(outState)
    }

    private fun setQueryListener() {
        val searchView = searchMenu?.actionView as SearchView
        val searchFragment = supportFragmentManager.findFragmentById(R.id.fragmentSearch) as SearchFragment?
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                // The nearby label set by setNearbyTitle is not treated as a query and starts no
                // search.
                if (query != getString(R.string.nearby))
                    searchFragment?.doSearch(query)
                return true
            }

        })

        val searchText: EditText = searchView.findViewById(R.id.search_src_text)
        searchText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            val query = searchText.text.toString()
            // Focusing the field while it shows the nearby label clears it, so the user starts
            // typing from an empty field.
            if (hasFocus && query == getString(R.string.nearby)) {
                searchText.setText("")
            }
        }
    }

    private fun setToolbar() {
        setSupportActionBar(binding.layoutToolbar.toolbar)
        // This goes straight to the router and skips the exit animation and the backPressed check.
        binding.layoutToolbar.toolbar.setNavigationOnClickListener { router.goToStartActivity() }
        supportActionBar?.title = ""
    }

    fun setNearbyTitle() {
        searchMenu?.let { (it.actionView as SearchView).setQuery(getString(R.string.nearby), false) }
    }

    private fun clearTitle() {
        // Setting an empty query fires onQueryTextChange, which passes "" to doSearch.
        searchMenu?.let { (it.actionView as SearchView).setQuery("", false) }
    }

    fun focusSearchInput() {

        //If the user is on a braille note, automatically put focus on the searchbar.
        if (UiUtil.isBrailleNoteTouch()) {
            searchMenu?.let { (it.actionView as SearchView).requestFocus() }
        }
    }

    companion object {
        /**
         * These extra keys are public so the code that starts this screen can pass the reveal
         * origin.
         */
        const val CX_BUNDLE_ID = "CX_BUNDLE_ID"
        const val CY_BUNDLE_ID = "CY_BUNDLE_ID"
        private const val QUERY_BUNDLE_ID = "QUERY_BUNDLE_ID"
    }
}
