/*
 * Dagger module that builds a VisualizationSizes from the screen metrics and dimension resources
 * of the given context, giving the weather visualization its pixel sizes. The provider has no
 * scope annotation, so each injection computes the values again.
 */
package no.renrolor.yr.weatherdetail.visualization.injector

import android.content.Context
import dagger.Module
import dagger.Provides
import no.renrolor.yr.R
import no.renrolor.yr.common.util.ResourceUtil
import no.renrolor.yr.common.util.viewutil.UiUtil
import no.renrolor.yr.weatherdetail.visualization.VisualizationSizes

@Module
object VisualizationDetailModule {

    @Provides
    fun provideSizes(context: Context): VisualizationSizes {
        // Search width counts only on tablets in landscape; everywhere else it is 0.
        val searchWidth = if (ResourceUtil.isTabletLandscape(context)) context.resources.getDimensionPixelSize(R.dimen.search_width) else 0
        val statusBarAndToolbarHeight = UiUtil.getStatusBarAndToolbarHeight(context)
        val bottomViewHeight = context.resources.getDimensionPixelSize(R.dimen.bottom_view_height)
        // Sky height is what remains of the screen after the status bar and toolbar, the sun's top
        // margin and the bottom view, e.g. 2000 - 200 - 100 - 300 = 1400 px.
        val skyHeight = UiUtil.getScreenHeight(context) - UiUtil.getStatusBarAndToolbarHeight(context) - context.resources.getDimensionPixelSize(R.dimen.sun_margin_top) - context.resources.getDimensionPixelSize(R.dimen.bottom_view_height)

        // Arguments are positional, so their order must follow the VisualizationSizes constructor.
        return VisualizationSizes(
            skyHeight,
            UiUtil.getScreenWidth(context),
            UiUtil.getScreenHeight(context),
            context.resources.getDimensionPixelSize(R.dimen.sun_size_big),
            context.resources.getDimensionPixelSize(R.dimen.precipitation_start).toFloat(),
            searchWidth,
            statusBarAndToolbarHeight,
            bottomViewHeight,
            context.resources.displayMetrics.density,
            context.resources.getDimensionPixelSize(R.dimen.wind_size),
            context.resources.getDimensionPixelSize(R.dimen.wind_padding_right),
            context.resources.getDimensionPixelSize(R.dimen.wind_padding_top)
        )
    }
}
