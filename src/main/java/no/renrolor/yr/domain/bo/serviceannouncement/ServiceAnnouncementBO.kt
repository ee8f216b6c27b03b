package no.renrolor.yr.domain.bo.serviceannouncement

/** A service message shown across the top of the app, or none. */
sealed class ServiceAnnouncementBO {
    object NoServiceAnnouncement : ServiceAnnouncementBO()

    data class ServiceAnnouncement(val message: String) : ServiceAnnouncementBO()
}
