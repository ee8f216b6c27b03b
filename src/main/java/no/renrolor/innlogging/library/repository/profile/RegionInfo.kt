/*
 * Holds a region's channel name, channel id, description and image.
 */
package no.renrolor.innlogging.library.repository.profile

data class RegionInfo(val channelName: String, val channelId: String, val description: String, val image: Image)
