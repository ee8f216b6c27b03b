package pollen.widget

import android.content.Context
import o5.s_2
import q5.i0_2
import q5.j0_2
import q5.k1_2

class PollenWidget : i0_2() {

    /**
     * Each widget's pollen data is stored through PollenWidgetStateDefinition.
     */
    override val stateDefinition: PollenWidgetStateDefinition = PollenWidgetStateDefinition

    override val sizeMode: k1_2.a_2 = k1_2.a_2.a

    override suspend fun provideGlance(context: Context, id: s_2) {
        j0_2.a(this, PollenWidgetComposables.widgetPreview)
    }
}
