/*
 * Shows one cloud as an image view whose drawable is picked when the view is built. The name of
 * the screen cloud's image, plus a "_small" suffix when small clouds are asked for, forms a key.
 * That key is looked up in a shared name-to-drawable map. A key with no entry gives resource id 0.
 * The map is filled once, the first time it is accessed, and every view reads the same instance.
 */
package no.renrolor.yr.library.commonui.utils.visualization.cloud

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.utils.visualization.YCScreenCloud

/**
 * smallClouds only picks the key variant during construction; the view does not recompute the
 * image later.
 */
class CloudView(
    context: Context,
    private val screenCloud: YCScreenCloud,
    smallClouds: Boolean
) : AppCompatImageView(context) {

    init {
        val imageName = screenCloud.image.name
        // For example, image name "cumulus_m_3" with smallClouds true gives the key
        // "cumulus_m_3_small".
        val key =
            if (smallClouds) "${imageName}_small" else imageName

        // A missing key falls back to 0, which is not a valid resource id.
        val id: Int = CloudResourceIndex[key] ?: 0
        setImageResource(id)
        // FIT_XY stretches the drawable to the view's bounds and ignores its aspect ratio, so the
        // layout size sets the cloud's proportions.
        scaleType = ImageView.ScaleType.FIT_XY
    }

    /**
     * A singleton HashMap filled by its own init block when it is first accessed. It stays
     * publicly mutable, so any later put changes the lookup for every CloudView.
     */
    object CloudResourceIndex : HashMap<String, Int>() {
        init {
            populateIndices()
        }

        private fun populateIndices() {
            put("cumulus_l_1", R.drawable.cumulus_l_1)
            put("cumulus_l_1_small", R.drawable.cumulus_l_1_small)
            put("cumulus_l_2", R.drawable.cumulus_l_2)
            put("cumulus_l_2_small", R.drawable.cumulus_l_2_small)
            put("cumulus_l_3", R.drawable.cumulus_l_3)
            put("cumulus_l_3_small", R.drawable.cumulus_l_3_small)
            put("cumulus_l_4", R.drawable.cumulus_l_4)
            put("cumulus_l_4_small", R.drawable.cumulus_l_4_small)

            put("cumulus_m_1", R.drawable.cumulus_m_1)
            put("cumulus_m_1_small", R.drawable.cumulus_m_1_small)
            put("cumulus_m_2", R.drawable.cumulus_m_2)
            put("cumulus_m_2_small", R.drawable.cumulus_m_2_small)
            put("cumulus_m_3", R.drawable.cumulus_m_3)
            put("cumulus_m_3_small", R.drawable.cumulus_m_3_small)
            put("cumulus_m_4", R.drawable.cumulus_m_4)
            put("cumulus_m_4_small", R.drawable.cumulus_m_4_small)
            put("cumulus_m_5", R.drawable.cumulus_m_5)
            put("cumulus_m_5_small", R.drawable.cumulus_m_5_small)

            put("cumulus_h_1", R.drawable.cumulus_h_1)
            put("cumulus_h_1_small", R.drawable.cumulus_h_1_small)
            put("cumulus_h_2", R.drawable.cumulus_h_2)
            put("cumulus_h_2_small", R.drawable.cumulus_h_2_small)
            put("cumulus_h_3", R.drawable.cumulus_h_3)
            put("cumulus_h_3_small", R.drawable.cumulus_h_3_small)
            put("cumulus_h_4", R.drawable.cumulus_h_4)
            put("cumulus_h_4_small", R.drawable.cumulus_h_4_small)
            put("cumulus_h_5", R.drawable.cumulus_h_5)
            put("cumulus_h_5_small", R.drawable.cumulus_h_5_small)
            put("cumulus_h_6", R.drawable.cumulus_h_6)
            put("cumulus_h_6_small", R.drawable.cumulus_h_6_small)
            put("cumulus_h_7", R.drawable.cumulus_h_7)
            put("cumulus_h_7_small", R.drawable.cumulus_h_7_small)
            put("cumulus_h_8", R.drawable.cumulus_h_8)
            put("cumulus_h_8_small", R.drawable.cumulus_h_8_small)

            put("bygesky_1", R.drawable.bygesky_1)
            put("bygesky_1_small", R.drawable.bygesky_1_small)
            put("bygesky_2", R.drawable.bygesky_2)
            put("bygesky_2_small", R.drawable.bygesky_2_small)
            put("bygesky_3", R.drawable.bygesky_3)
            put("bygesky_3_small", R.drawable.bygesky_3_small)
            put("bygesky_4", R.drawable.bygesky_4)
            put("bygesky_4_small", R.drawable.bygesky_4_small)

            // Fog has no "_small" entry, so a small-clouds view for it gets id 0.
            put("fog_texture", R.drawable.fog_texture)
        }
    }
}
