/*
 * Holds the drawable ids of the weather illustration as vals whose Int type is inferred. Each
 * numbered cloud image comes in a full and a Small version, and the two ids sit next to each
 * other. Renaming a drawable file changes its R constant, so these lines stop compiling until they
 * are updated.
 */
package app.locale

import no.renrolor.yr.R

/** Drawable ids of the cloud and sun images the weather illustration draws; each member is the plain R id. */
object SettingsKeys {
    /**
     * The bygesky images are numbered 1 to 4, each with a Small twin.
     */
    val bygesky1 = R.drawable.bygesky_1
    val bygesky1Small = R.drawable.bygesky_1_small
    val bygesky2 = R.drawable.bygesky_2
    val bygesky2Small = R.drawable.bygesky_2_small
    val bygesky3 = R.drawable.bygesky_3
    val bygesky3Small = R.drawable.bygesky_3_small
    val bygesky4 = R.drawable.bygesky_4
    val bygesky4Small = R.drawable.bygesky_4_small
    /**
     * cumulus H is the longest family here, numbered 1 to 8, each with a Small twin.
     */
    val cumulusH1 = R.drawable.cumulus_h_1
    val cumulusH1Small = R.drawable.cumulus_h_1_small
    val cumulusH2 = R.drawable.cumulus_h_2
    val cumulusH2Small = R.drawable.cumulus_h_2_small
    val cumulusH3 = R.drawable.cumulus_h_3
    val cumulusH3Small = R.drawable.cumulus_h_3_small
    val cumulusH4 = R.drawable.cumulus_h_4
    val cumulusH4Small = R.drawable.cumulus_h_4_small
    val cumulusH5 = R.drawable.cumulus_h_5
    val cumulusH5Small = R.drawable.cumulus_h_5_small
    val cumulusH6 = R.drawable.cumulus_h_6
    val cumulusH6Small = R.drawable.cumulus_h_6_small
    val cumulusH7 = R.drawable.cumulus_h_7
    val cumulusH7Small = R.drawable.cumulus_h_7_small
    val cumulusH8 = R.drawable.cumulus_h_8
    val cumulusH8Small = R.drawable.cumulus_h_8_small
    /**
     * cumulus L is numbered 1 to 4.
     */
    val cumulusL1 = R.drawable.cumulus_l_1
    val cumulusL1Small = R.drawable.cumulus_l_1_small
    val cumulusL2 = R.drawable.cumulus_l_2
    val cumulusL2Small = R.drawable.cumulus_l_2_small
    val cumulusL3 = R.drawable.cumulus_l_3
    val cumulusL3Small = R.drawable.cumulus_l_3_small
    val cumulusL4 = R.drawable.cumulus_l_4
    val cumulusL4Small = R.drawable.cumulus_l_4_small
    /**
     * cumulus M is numbered 1 to 5.
     */
    val cumulusM1 = R.drawable.cumulus_m_1
    val cumulusM1Small = R.drawable.cumulus_m_1_small
    val cumulusM2 = R.drawable.cumulus_m_2
    val cumulusM2Small = R.drawable.cumulus_m_2_small
    val cumulusM3 = R.drawable.cumulus_m_3
    val cumulusM3Small = R.drawable.cumulus_m_3_small
    val cumulusM4 = R.drawable.cumulus_m_4
    val cumulusM4Small = R.drawable.cumulus_m_4_small
    val cumulusM5 = R.drawable.cumulus_m_5
    val cumulusM5Small = R.drawable.cumulus_m_5_small
    /**
     * None of the fog and sun images has a Small variant.
     */
    val fogTexture = R.drawable.fog_texture
    /**
     * The sun is split into three images: core, inner and outer.
     */
    val sunCore = R.drawable.sun_core
    val sunInner = R.drawable.sun_inner
    val sunOuter = R.drawable.sun_outer
}
