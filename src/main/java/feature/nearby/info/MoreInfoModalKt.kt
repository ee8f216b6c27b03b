/*
 * Shows the info panel for one data type inside a bottom sheet, choosing the panel by the DataType
 * subclass. Both the sheet's own dismissal and each panel's close action go to onDismiss.
 */
package feature.nearby.info

import androidx.compose.runtime.Composable
import app.overview.DataType
import app.ui.colors.YrColors
import compose.YrBottomSheetContainer

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun MoreInfoModal(
    infoModal: DataType,
    onUrlClick: (String) -> Unit,
    onDismiss: () -> Unit
) {
    YrBottomSheetContainer(
        onDismissed = onDismiss,
        backgroundColor = YrColors.colorBackgroundBase
    ) {
        // Only the UV branch passes a link taken from the model. The pollen panel receives no URL
        // handler.
        when (infoModal) {
            is DataType.UvType -> {
                UVInfo(infoModal.uvLink, onUrlClick, onDismiss)
            }

            is DataType.AirPollutionType -> {
                AirQualityInfo(onUrlClick, onDismiss)
            }

            is DataType.PollenType -> {
                PollenInfo(onDismiss)
            }

            is DataType.TideType -> {
                TideInfo(onUrlClick, onDismiss)
            }

            is DataType.SunType -> {
                SunInfo(onUrlClick, onDismiss)
            }

            is DataType.MoonType -> {
                MoonInfo(onUrlClick, onDismiss)
            }
        }
    }
}
