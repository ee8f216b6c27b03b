package announcement

/** The service message shown above the tabs, or none. */
sealed interface Announcement {
    data object Empty : Announcement

    data class ServiceAnnouncement(val message: String) : Announcement
}
