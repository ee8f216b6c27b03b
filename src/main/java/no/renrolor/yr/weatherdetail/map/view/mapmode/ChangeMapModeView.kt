/*
 * A CardView subclass that only passes the three standard view constructors to its parent and adds
 * no behaviour of its own.
 */
package no.renrolor.yr.weatherdetail.map.view.mapmode

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

class ChangeMapModeView : CardView {


    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, int: Int) : super(context, attributeSet, int)


}
