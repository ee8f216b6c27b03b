/*
 * Renders a rounded, elevated card row for a saved location in an edit list, and previews it with
 * sample locations and weather warnings. The preview also prepares warning icons for display: it
 * sorts the warnings by severity, maps each one to a drawable resource, rasterises those drawables
 * into bitmaps, and shows the first bitmap alone and then the whole list through
 * OverlayImagePainter.
 */
package no.renrolor.yr.main.history.view.adapter.itemviews

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import no.renrolor.yr.R
import no.renrolor.yr.domain.Status
import no.renrolor.yr.domain.StatusCode
import no.renrolor.yr.domain.bo.warnings.EventType
import no.renrolor.yr.domain.bo.warnings.MessageMeta
import no.renrolor.yr.domain.bo.warnings.Severity
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.ValueDto
import no.renrolor.yr.feature.weatherwarnings.warnings.warningMock
import no.renrolor.yr.library.commonui.extensions.OverlayImagePainter
import no.renrolor.yr.warningicons.WarningIconConverter
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

/**
 * A card row for one saved location; warnings is nullable, and the preview passes null for
 * locations without warnings.
 */
@Composable
fun EditLocationHistoryItem(
    locationForecast: LocationForecast,
    warnings: Warnings.WeatherWarnings?,
    onDeleteClicked: () -> Unit,
    onReOrderLongPress: () -> Unit
) {
    // The 16dp horizontal and 8dp vertical padding sits outside the card, so stacked rows keep an
    // 8dp margin each and 16dp between them; the unnamed second argument is the card's shape.
    Card(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp), RoundedCornerShape(10.dp),
        backgroundColor = colorResource(id = R.color.theme_surface),
        elevation = 4.dp
    ){
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
        ) {

        }
    }
}

/**
 * Previews a full Nexus 6 screen with system bars, so the rows are seen at real device width.
 */
@Preview(
    showBackground = true, device = "id:Nexus 6", showSystemUi = true
)
@Composable
fun PreviewEditLocationHistoryItem() {
    // A geolocated location with a long multiword name; the later rows reuse its forecast and swap
    // only the location through copy.
    val locationDto = LocationDto(
        id = "current-location",
        name = "Nordland Bodø dasd sentralsykehus",
        isGeoLocation = true,
        country = ValueDto("city", "city"),
    )
    val locationForecast = LocationForecast(
        location = locationDto
    )

    // Five warnings: the base mock plus four copies that vary severity and event type, one of them
    // with an empty areas string.
    val listWarnings = listOf(
        warningMock,
        warningMock.copy(
            meta = MessageMeta(null, null, severity = Severity.SEVERE, eventType = EventType.AVALANCHES, areas = "Skred", effective = "2023-12-10T11:00:00+01:00")
        ),
        warningMock.copy(
            meta = MessageMeta(null, null, severity = Severity.MODERATE, eventType = EventType.GALE, areas = "vind", effective = "2023-12-10T11:00:00+01:00")
        ),
        warningMock.copy(
            meta = MessageMeta(null, null, severity = Severity.EXTREME, eventType = EventType.ICE, areas = "vind", effective = "2023-12-10T11:00:00+01:00")
        ),
        warningMock.copy(
            meta = MessageMeta(null, null, severity = Severity.MODERATE, eventType = EventType.FLOOD, areas = "", effective = "2023-12-10T11:00:00+01:00")
        ),
    )

    val t = Warnings.WeatherWarnings(
        locationName = "Oslo",
        locationId = "0-0147",
        listOfWarnings = listWarnings,
        status = Status(code = StatusCode.OK)
    )

    // The same warnings as the first list minus the FLOOD entry, giving four items; only t2 is
    // shown in a row.
    val listWarnings2 = listOf(
        warningMock,
        warningMock.copy(
            meta = MessageMeta(null, null, severity = Severity.SEVERE, eventType = EventType.AVALANCHES, areas = "Skred", effective = "2023-12-10T11:00:00+01:00")
        ),
        warningMock.copy(
            meta = MessageMeta(null, null, severity = Severity.MODERATE, eventType = EventType.GALE, areas = "vind", effective = "2023-12-10T11:00:00+01:00")
        ),
        warningMock.copy(
            meta = MessageMeta(null, null, severity = Severity.EXTREME, eventType = EventType.ICE, areas = "vind", effective = "2023-12-10T11:00:00+01:00")
        ),
    )

    val t2 = Warnings.WeatherWarnings(
        locationName = "Oslo",
        locationId = "0-0147",
        listOfWarnings = listWarnings2,
        status = Status(code = StatusCode.OK)
    )

    // Three rows: the first and third pass null warnings and the second passes the four-warning
    // set.
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
        EditLocationHistoryItem(
            locationForecast = locationForecast,
            onDeleteClicked = {},
            warnings = null,
            onReOrderLongPress = {}
        )
        EditLocationHistoryItem(
            locationForecast = locationForecast.copy(location = LocationDto(id = "01123", name = "Brønnøysund Lufthavn")),
            onDeleteClicked = {},
            warnings = t2,
            onReOrderLongPress = {}
        )
        EditLocationHistoryItem(
            locationForecast = locationForecast.copy(location = LocationDto(id = "0000", name = "Øvraørnefjedd" +
                    "stakkslåttå dwsdasdasd")),
            onDeleteClicked = {},
            warnings = null,
            onReOrderLongPress = {}
        )

        // Sorts ascending by dangerLevel; compareBy puts null keys first, so a warning with no
        // meta or severity would lead the list. The !! throws if listOfWarnings is null; here it
        // holds five items.
        val sortedWarnings = t.listOfWarnings!!.sortedWith(compareBy{ it.meta?.severity?.dangerLevel })
        // Produces one icon resource id per warning, in the same sorted order.
        val listRes = sortedWarnings.map { WarningIconConverter.getWarningIcon(it.meta?.eventType, it.meta?.severity) }

        // Render each warning icon drawable into a bitmap
        val bitmaps = listRes.map { iconId -> ContextCompat.getDrawable(LocalContext.current, iconId)!!.let { drawable ->
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                ).also { bitmap ->
                    val canvas = Canvas(bitmap)
                    // A new drawable's bounds are empty, so without setBounds nothing would be
                    // drawn; this stretches it over the whole bitmap, which is already its
                    // intrinsic size. createBitmap throws when either intrinsic dimension is zero
                    // or negative.
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
            }.asImageBitmap()
        }

        // remember has no key, so the painter keeps the bitmaps list from the first composition
        // even if a later recomposition builds a new one.
        val overlayImagePainter = remember { OverlayImagePainter(bitmaps) }
        // Shows only the icon of the warning with the lowest dangerLevel; indexing throws on an
        // empty list, which cannot occur with these five warnings.
        Image(bitmap = bitmaps[0], contentDescription = "", modifier = Modifier.wrapContentSize(), contentScale = ContentScale.Fit)
        // Gives all five bitmaps to OverlayImagePainter, with a 12dp inset around the image.
        Image(painter = overlayImagePainter, contentDescription ="", modifier = Modifier.padding(12.dp), contentScale = ContentScale.Fit)
    }

}
