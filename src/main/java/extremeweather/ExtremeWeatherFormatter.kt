package extremeweather

import android.content.Context
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.NotificationDto
import no.renrolor.yr.domain.dto.Severity

object ExtremeWeatherFormatter {

    /** Only a marine warning has a domain text; land (or none) gives null. */
    fun getGeographicDomainText(context: Context, geographicDomain: String?): String? =
        if (geographicDomain.equals("marine", true)) context.getString(R.string.geographicDomain_marine) else null

    /** The danger level by severity: moderate yellow, severe orange, extreme and ultra red. */
    fun getSubtitle(context: Context, dto: NotificationDto): String = context.getString(
        when (dto.severity) {
            Severity.EXTREME, Severity.ULTRA -> R.string.danger_red
            Severity.SEVERE -> R.string.danger_orange
            else -> R.string.danger_yellow
        }
    )
}
