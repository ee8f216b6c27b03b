/*
 * Builds an image view for a single cloud by looking up the drawable resource id for the cloud's
 * image name, adding a "_small" suffix when small clouds are requested. The ids come from a
 * name-to-id map held in a Kotlin object, so the map is filled on first access, before any lookup
 * reads it. A name without an entry falls back to id 0, and the chosen image is stretched to fill
 * the view.
 */
package cloud

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.clouds.Cloud
import app.locale.SettingsKeys

class CloudImageView(context: Context, private val screenCloud: Cloud, smallClouds: Boolean)
    : AppCompatImageView(context) {

    init {
        //choose the cloud image resource
        val imageName = if (smallClouds) screenCloud.image.name + "_small" else screenCloud.image.name
        val imageId = CloudImageMap[imageName]
        // A missing key gives null, which becomes 0, and AppCompat then clears the drawable
        // instead of throwing.
        setImageResource(imageId ?: 0)
        // FIT_XY scales width and height independently, so the cloud takes the view's size without
        // keeping its aspect ratio.
        scaleType = ImageView.ScaleType.FIT_XY
    }


    /**
     * Singleton map from cloud image names to their image resource ids.
     */
    object CloudImageMap : HashMap<String, Int>() {
        /**
         * Object initialization runs once, on first access, so the map is already full when
         * CloudImageView's init reads from it.
         */
        init {
            populate()
        }

        /**
         * Populate the map with the cloud image names as keys and the matching image resource ids as values.
         *
         * */
        private fun populate() {
            // Each base name is paired with a _small key, and the view's suffix logic depends on
            // that pairing, so a new cloud needs both entries.
            put("cumulus_l_1", SettingsKeys.cumulusL1)
            put("cumulus_l_1_small", SettingsKeys.cumulusL1Small)
            put("cumulus_l_2", SettingsKeys.cumulusL2)
            put("cumulus_l_2_small", SettingsKeys.cumulusL2Small)
            put("cumulus_l_3", SettingsKeys.cumulusL3)
            put("cumulus_l_3_small", SettingsKeys.cumulusL3Small)
            put("cumulus_l_4", SettingsKeys.cumulusL4)
            put("cumulus_l_4_small", SettingsKeys.cumulusL4Small)
            put("cumulus_m_1", SettingsKeys.cumulusM1)
            put("cumulus_m_1_small", SettingsKeys.cumulusM1Small)
            put("cumulus_m_2", SettingsKeys.cumulusM2)
            put("cumulus_m_2_small", SettingsKeys.cumulusM2Small)
            put("cumulus_m_3", SettingsKeys.cumulusM3)
            put("cumulus_m_3_small", SettingsKeys.cumulusM3Small)
            put("cumulus_m_4", SettingsKeys.cumulusM4)
            put("cumulus_m_4_small", SettingsKeys.cumulusM4Small)
            put("cumulus_m_5", SettingsKeys.cumulusM5)
            put("cumulus_m_5_small", SettingsKeys.cumulusM5Small)
            put("cumulus_h_1", SettingsKeys.cumulusH1)
            put("cumulus_h_1_small", SettingsKeys.cumulusH1Small)
            put("cumulus_h_2", SettingsKeys.cumulusH2)
            put("cumulus_h_2_small", SettingsKeys.cumulusH2Small)
            put("cumulus_h_3", SettingsKeys.cumulusH3)
            put("cumulus_h_3_small", SettingsKeys.cumulusH3Small)
            put("cumulus_h_4", SettingsKeys.cumulusH4)
            put("cumulus_h_4_small", SettingsKeys.cumulusH4Small)
            put("cumulus_h_5", SettingsKeys.cumulusH5)
            put("cumulus_h_5_small", SettingsKeys.cumulusH5Small)
            put("cumulus_h_6", SettingsKeys.cumulusH6)
            put("cumulus_h_6_small", SettingsKeys.cumulusH6Small)
            put("cumulus_h_7", SettingsKeys.cumulusH7)
            put("cumulus_h_7_small", SettingsKeys.cumulusH7Small)
            put("cumulus_h_8", SettingsKeys.cumulusH8)
            put("cumulus_h_8_small", SettingsKeys.cumulusH8Small)
            put("bygesky_1", SettingsKeys.bygesky1)
            put("bygesky_1_small", SettingsKeys.bygesky1Small)
            put("bygesky_2", SettingsKeys.bygesky2)
            put("bygesky_2_small", SettingsKeys.bygesky2Small)
            put("bygesky_3", SettingsKeys.bygesky3)
            put("bygesky_3_small", SettingsKeys.bygesky3Small)
            put("bygesky_4", SettingsKeys.bygesky4)
            put("bygesky_4_small", SettingsKeys.bygesky4Small)
            // fog_texture has no _small entry, so asking for it with smallClouds true finds
            // nothing and falls back to id 0.
            put("fog_texture", SettingsKeys.fogTexture)
        }
    }
}
