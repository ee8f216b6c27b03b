/*
 * Pairs a replaceable screen cloud with a fixed cache id.
 */
package no.renrolor.yr.library.commonui.utils.visualization

class YCCachedCloud(val cacheId: Long, var instance: YCScreenCloud)
