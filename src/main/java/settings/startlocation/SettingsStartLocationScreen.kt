/*
 * Shows the start-location setting and turns the user's taps into settings intents.
 * SettingsStartLocationScreen collects two flows from SettingsViewModel, lets DataStatus unwrap
 * the first into a StartLocationBO, and renders SettingsStartLocationView inside a scaffold whose
 * top bar sends GoBack. The view offers three radio rows (geolocation, last location, fixed
 * location), and each one emits SetStartLocation through onIntent. While a fixed location is the
 * current source, an extra card opens a multiple-choice bottom sheet, which appears whenever the
 * second flow holds a non-null MultipleChoiceBO. Choosing geolocation without isGeoLocationOn goes
 * through a permission request, and a failed request opens a dialog that can navigate to the app's
 * system settings.
 */
package settings.startlocation

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import org.koin.androidx.compose.koinViewModel

import app.settings.StartLocationBO
import app.settings.MultipleChoiceBO
import app.settings.LocationSource
import app.settings.SettingsAction as SettingIntent
import app.settings.SettingType

import yr.theme.YrTheme as AppTheme
import app.ui.colors.YrColors as AppColors

import app.analytics2.CloudGroup

import settings.main.SettingsViewModel

import settings.ui.SettingsScaffold
import settings.ui.SettingsTopBar
import settings.ui.SettingItem
import settings.ui.SettingItemChevronRight

import navigation.SettingsAction as ExternalNavigationAction
import navigation.NavigationAction
import compose.DataStatus
import compose.LocationPermissionDialog
import compose.YrBottomSheetContainer
import extensions.hasLocationPermission
import extensions.requestLocationPermissions
import feature.settings.multiplechoice.MultipleChoiceBottomSheet

@Composable
internal fun SettingsStartLocationScreen(
    bottomPadding: Dp,
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: SettingsViewModel = koinViewModel(),
) {
    // The first flow feeds DataStatus, which supplies the StartLocationBO. The second flow is
    // passed on unchanged as options, and its nullability alone decides whether the bottom sheet
    // is composed.
    val uiState by viewModel.getThemeOptions().collectAsState()
    val isGeoLocationDialogOpen by viewModel.getUiState().collectAsState()
    // The content lambda receives the unwrapped StartLocationBO. Its second argument is ignored
    // here.
    DataStatus(dataResult = uiState) { startLocationBO, _ ->
        val modifier = Modifier
            .padding(
                bottom = bottomPadding,
            )
        // The bottom padding goes on the scaffold itself, and the scaffold's own innerPadding goes
        // on the content, so the two insets stack.
        SettingsScaffold(
            modifier = modifier,
            topBar = {
                SettingsTopBar(
                    title = stringResource(
                    CloudGroup.startLocationTitle,
                ), color = AppColors.background,
                navigationIcon = {
                    onNavIntent(NavigationAction.GoBack)
                })
            },
        ) { innerPadding ->
            SettingsStartLocationView(
                modifier = Modifier
                    .padding(innerPadding),
                startLocationBO = startLocationBO,
                options = isGeoLocationDialogOpen,
                onNavIntent = onNavIntent,
                onIntent = viewModel::handleIntent,
            )
        }
    }
}

@Composable
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun SettingsStartLocationView(
    modifier: Modifier = Modifier,
    startLocationBO: StartLocationBO,
    options: MultipleChoiceBO?,
    onNavIntent: (NavigationAction) -> Unit,
    onIntent: (SettingIntent) -> Unit,
) {
    val locationSource = startLocationBO.startLocation
    val fixedLocations = startLocationBO.fixedLocations

    // rememberSaveable keeps the dialog flag across activity recreation, so a denial dialog stays
    // open after rotation.
    var showPermissionsErrorDialog by rememberSaveable { mutableStateOf(false) }

    // The launcher is registered unconditionally during composition. Its callback first sends
    // UpdatePermissions whatever the outcome, so the view model can refresh its permission state
    // before any further intent arrives.
    val permissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { granted ->
            onIntent(SettingIntent.UpdatePermissions)

            when {
                // On a grant, geolocation is toggled on before it is chosen as the start location,
                // so the selection follows the enabled toggle.
                granted.hasLocationPermission() -> {
                    onIntent(
                        SettingIntent.ToggleGeoLocation(true),
                    )
                    onIntent(SettingIntent.SetStartLocation(LocationSource.GeoLocation))
                }

                else -> {
                    // Any result that fails the location-permission check opens the dialog,
                    // including one where the request was turned down.
                    showPermissionsErrorDialog = true
                }
            }
        }

    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(AppColors.background)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(bottom = 32.dp)
                .testTag("SettingsStartLocationView"),
    ) {
        Text(
            text = stringResource(CloudGroup.startLocationHeading),
            style = AppTheme.typography.title,
        )
        Text(
            text = stringResource(CloudGroup.startLocationDescription),
            style = AppTheme.typography.body.copy(color = AppColors.colorTextSubtle),
        )
        Spacer(Modifier.height(32.dp))

        Card(
            colors =
                CardDefaults.cardColors(
                    containerColor = AppColors.cardBackground,
                ),
            shape = RoundedCornerShape(8.dp),
        ) {
            // The radio state comes only from the type of locationSource. The click path uses
            // isGeoLocationOn from the BO rather than checking permissions live.
            val geoLocationSelected = locationSource is LocationSource.GeoLocation
            val hasLocationPermission = startLocationBO.isGeoLocationOn
            SettingItem(
                title = stringResource(CloudGroup.startLocationGeoLocation),
                modifier = Modifier.testTag("SettingsStartLocationViewGeoLocationItem"),
                leadingIcon = { Icon(Icons.Default.LocationOn, contentDescription = null) },
                trailingIcon = {
                    RadioButton(
                        selected = geoLocationSelected,
                        onClick = null,
                        colors = AppTheme.radioButtonColors,
                    )
                },
                onClick = {
                    if (hasLocationPermission) {
                        // The flag is already on, so the source is switched directly with no
                        // permission round-trip.
                        onIntent(
                            SettingIntent.SetStartLocation(LocationSource.GeoLocation),
                        )
                    } else {
                        // The switch happens later in the launcher callback, and only if the
                        // request is granted.
                        permissionLauncher.requestLocationPermissions()
                    }
                },
            )

            // This row has no precondition. Tapping it emits SetStartLocation even when last
            // location is already selected.
            val lastLocationSelected = locationSource is LocationSource.LastLocation
            SettingItem(
                title = stringResource(CloudGroup.startLocationLastLocation),
                leadingIcon = { Icon(Icons.Default.Refresh, contentDescription = null) },
                trailingIcon = {
                    RadioButton(
                        selected = lastLocationSelected,
                        onClick = null,
                        colors = AppTheme.radioButtonColors,
                    )
                },
                onClick = {
                    onIntent(
                        SettingIntent.SetStartLocation(LocationSource.LastLocation),
                    )
                },
            )

            val fixedLocationSelected = locationSource is LocationSource.FixedLocation
            // Only the first fixed location is used when this option is picked; a different one is
            // chosen afterwards in the bottom sheet. For example, with an empty list,
            // firstLocation is null, the subtitle shows the no-fixed-locations text, the radio is
            // disabled and a tap does nothing.
            val firstLocation = fixedLocations.firstOrNull()

            val supportingText =
                if (firstLocation == null) {
                    stringResource(CloudGroup.startLocationNoFixedLocations)
                } else {
                    null
                }

            SettingItem(
                title = stringResource(CloudGroup.startLocationFixedLocation),
                leadingIcon = { Icon(Icons.Default.Place, contentDescription = null) },
                trailingIcon = {
                    RadioButton(
                        selected = fixedLocationSelected,
                        onClick = null,
                        enabled = firstLocation != null,
                        colors = AppTheme.radioButtonColors,
                    )
                },
                onClick = {
                    if (firstLocation != null && !fixedLocationSelected) {
                        // The !fixedLocationSelected guard stops a second tap from resetting an
                        // existing choice. If FixedLocation holds the second entry's id, tapping
                        // this row keeps that id instead of switching back to the first.
                        onIntent(SettingIntent.SetStartLocation(LocationSource.FixedLocation(firstLocation.locationId)))
                    }
                },
                subtitle = supportingText,
            )
        }
        Spacer(Modifier.height(8.dp))

        // Fixed location
        AnimatedContent(
            targetState = locationSource,
        ) { startLocation ->
            when (startLocation) {
                is LocationSource.FixedLocation -> {
                    // This card is composed only while the source is FixedLocation.
                    // AnimatedContent animates it in or out whenever locationSource changes.
                    Card(
                        colors =
                            CardDefaults.cardColors(
                                containerColor = AppColors.cardBackground,
                            ),
                        shape = RoundedCornerShape(8.dp),
                    ) {
                        // The name is found by matching locationId against fixedLocations. If no
                        // entry matches, name is null and the chevron is given a null subtitle.
                        val name =
                            startLocationBO.fixedLocations.firstOrNull { location ->
                                location.locationId == startLocation.locationId
                            }?.name

                        // A tap asks for the multiple-choice sheet for FixedStartLocation. That
                        // sheet then appears through the options check below.
                        SettingItem(
                            title = stringResource(CloudGroup.startLocationChosenFixedLocation),
                            trailingIcon = { SettingItemChevronRight(subtitle = name) },
                            onClick = {
                                onIntent(
                                    SettingIntent.MultipleChoice(SettingType.FixedStartLocation),
                                )
                            },
                        )
                    }
                }

                else -> {
                    // Don't show fixed location list when not selected
                }
            }
        }
    }

    // The sheet stays up only while options is non-null. Dismissing it sends DismissBottomSheet,
    // and the content receives options together with the same onIntent.
    if (options != null) {
        YrBottomSheetContainer(
            onDismissed = {
                onIntent(SettingIntent.DismissBottomSheet)
            },
        ) { onDismiss ->
            MultipleChoiceBottomSheet(options, onIntent)
        }
    }

    // Only onDismiss resets the flag. onConfirm just navigates to the app's system settings.
    if (showPermissionsErrorDialog) {
        LocationPermissionDialog(
            onConfirm = {
                onNavIntent(ExternalNavigationAction.AppSettings)
            },
            onDismiss = {
                showPermissionsErrorDialog = false
            },
            modifier = Modifier.testTag("LocationTogglePermissionDialog"),
        )
    }
}
