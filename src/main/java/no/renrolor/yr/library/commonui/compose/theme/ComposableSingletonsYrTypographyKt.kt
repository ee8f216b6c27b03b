/*
 * Builds a scrollable preview that shows the Yr theme's text styles one after another, each with a
 * label and Norwegian sample text. The second lambda puts the first one inside a lazy column as
 * its only item. The first lambda draws a divider and then calls PreviewTypoItem once for each
 * style, taking the styles from YrTheme.typography.
 */
package no.renrolor.yr.library.commonui.compose.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.R

/**
 * Preview content that lists every text style of the Yr typography with sample text.
 */
object ComposableSingletonsYrTypographyKt {
    /**
     * Its receiver is LazyItemScope, so this lambda can only run as the content of a lazy list
     * item, and lambda2 supplies that item.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.paddingXXLarge)
        ) {
            // An empty Row with a fixed height and a background colour draws a thin horizontal
            // divider above the first sample.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(Dimens.divider)
                    .background(colorResource(R.color.theme_divider))
            ) {}
            // The degrees string resource is used as a format pattern; Kotlin's String.format uses
            // the default locale and puts 23 or -45 into the pattern's placeholder.
            val degressLabel = stringResource(R.string.degrees)
            PreviewTypoItem("Hero 1", degressLabel.format(23), YrTheme.typography.hero1)
            // The negative value shows how the second hero style draws a minus sign next to the
            // digits.
            PreviewTypoItem("Hero 2", degressLabel.format(-45), YrTheme.typography.hero2)
            PreviewTypoItem(
                "Header 1",
                "Solen skinner klart på himmelen i dag",
                YrTheme.typography.h1
            )

            PreviewTypoItem(
                "Header 2",
                "Det er en kjølig bris som sveiper gjennom luften",
                YrTheme.typography.h2
            )
            PreviewTypoItem(
                "Header 3",
                "Temperaturen har sunket, og det føles som høst allerede",
                YrTheme.typography.h3
            )
            PreviewTypoItem(
                "Header 4",
                "Været er ustabilt med veksling mellom sol og skyer",
                YrTheme.typography.h4
            )
            // This sentence is long enough to wrap across several lines, which shows the style's
            // line height.
            PreviewTypoItem(
                "Header 5",
                "Generelt sett er været i Norge en blanding av ulike elementer som skaper et unikt og mangfoldig klima over hele landet",
                YrTheme.typography.h5
            )
            PreviewTypoItem(
                "Text 1",
                "Solen skinner klart på himmelen i dag",
                YrTheme.typography.text1
            )
            PreviewTypoItem("Text 2", "Det blir mye regn i dag, delvis skyet i kveld ", YrTheme.typography.text2)
            PreviewTypoItem(
                "Text 3",
                "Været i Norge kan være svært variabelt og uforutsigbart på grunn av landets topografi og beliggenhet. Kystområdene opplever ofte milde vintre og kjølige somre på grunn av Golfstrømmens påvirkning, mens innlandsområdene kan oppleve kalde vintre med mye snø og varme somre.",
                YrTheme.typography.text3
            )
            // The paragraph is the same one used for Text 3, so the two styles can be compared
            // directly.
            PreviewTypoItem(
                "Text 4",
                "Været i Norge kan være svært variabelt og uforutsigbart på grunn av landets topografi og beliggenhet. Kystområdene opplever ofte milde vintre og kjølige somre på grunn av Golfstrømmens påvirkning, mens innlandsområdene kan oppleve kalde vintre med mye snø og varme somre.",
                YrTheme.typography.text4
            )
            PreviewTypoItem(
                "Text 5",
                "Stasjonen ligger i Vinje kommune, 885 moh. Stasjonen ble opprettet i oktober 1949. Stasjonen måler temperatur og nedbør. Det kan mangle data i observasjonsperioden. Stasjonen har id SN31550.",
                YrTheme.typography.text5
            )
            PreviewTypoItem("Text 6", "0 km fra Møsvassdammen", YrTheme.typography.text6)
            PreviewTypoItem("Text 7", "Værvarsel", YrTheme.typography.text7)
            PreviewTypoItem("Italic 4", "Grønt: liten snøskredfare (vises ikke på Yr)", YrTheme.typography.italic4)
        }
    }

    /**
     * The whole column is one lazy item, so all the samples are composed together instead of being
     * split into separate lazy rows.
     */
    internal val lambda2: @Composable () -> Unit = {
        LazyColumn {
            item(
                content = lambda1
            )
        }
    }
}
