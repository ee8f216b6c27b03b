/*
 * Hosts the weather detail screen: on creation it inflates the activity layout and puts one
 * MainFragment into the layoutMainFragment container under the tag WEATHER_DETAIL__TAG.
 */
package no.renrolor.yr.weatherdetail

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.R
import no.renrolor.yr.weatherdetail.view.MainFragment

@AndroidEntryPoint
class WeatherDetailActivity : Hilt_WeatherDetailActivity() {
    @Inject
    lateinit var analyticsService: AnalyticsService
    private lateinit var fragmentMain: MainFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_detail)
        initFragments()
    }

    private fun initFragments() {
        // The tag lookup comes first so that a MainFragment the fragment manager restored after
        // recreation is reused instead of a second instance being built.
        fragmentMain = (if (supportFragmentManager.findFragmentByTag("WEATHER_DETAIL__TAG") == null) {
            MainFragment()
        } else {
            supportFragmentManager.findFragmentByTag("WEATHER_DETAIL__TAG") as MainFragment
        })
        // replace with the same tag leaves only this fragment in the container; commit schedules
        // the transaction instead of running it at once.
        supportFragmentManager.beginTransaction().replace(R.id.layoutMainFragment, fragmentMain, "WEATHER_DETAIL__TAG").commit()
    }
}
