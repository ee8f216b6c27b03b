package no.renrolor.yr

/** Resource ids the older views read by name; each member is the plain R id. */
object AppIds {
    object ViewIds {
        val body = R.id.body
        val cardViewNotification = R.id.cardViewNotification
        val divider = R.id.divider
        val icon = R.id.icon
        val imageViewExpand = R.id.imageViewExpand
        val imageViewLogo = R.id.imageViewLogo
        val imageViewMaxArrow = R.id.imageViewMaxArrow
        val imageViewMinArrow = R.id.imageViewMinArrow
        val imageViewPrecipitation = R.id.imageViewPrecipitation
        val imageViewWind = R.id.imageViewWind
        val layoutMain = R.id.layoutMain
        val layoutNotificationTop = R.id.layoutNotificationTop
        val nowcastChart = R.id.nowcastChart
        val precipitationChart = R.id.precipitationChart
        val recyclerViewHistory = R.id.recyclerViewHistory
        val snackBarLocation = R.id.snackBarLocation
        val subtitleView = R.id.subtitleView
        val temperatureChart = R.id.temperatureChart
        val textViewDegrees = R.id.textViewDegrees
        val textViewMessage = R.id.textViewMessage
        val textViewPrecipitation = R.id.textViewPrecipitation
        val textViewTemperatureMax = R.id.textViewTemperatureMax
        val textViewTemperatureMin = R.id.textViewTemperatureMin
        val textViewTime = R.id.textViewTime
        val textViewTitle = R.id.textViewTitle
        val textViewWind = R.id.textViewWind
        val title = R.id.title
        val titleView = R.id.titleView
        val toolbar = R.id.toolbar
        val valueContainerView = R.id.valueContainerView
        val valueView = R.id.valueView
        val windView = R.id.windView
    }
}
