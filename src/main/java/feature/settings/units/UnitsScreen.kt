/*
 * Renders a settings page that lists the current temperature, wind, precipitation, distance and
 * hour-format choices and lets the user open a chooser for each one. UnitsScreen collects two
 * state flows from the Koin-provided SettingsViewModel: the unit options feed the rows once
 * DataStatus reports success, and the UI state decides whether a chooser sheet is shown. UnitsView
 * stays stateless. Every row tap and every sheet dismissal is sent back as a SettingIntent through
 * the single onIntent callback, which UnitsScreen binds to the view model's handleIntent.
 */
package feature.settings.units

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.R
import app.locale.ResourceIdMapper
import app.settings.CategoryUnitSetting
import app.settings.MultipleChoiceBO
import app.settings.SettingsAction as SettingIntent
import app.settings.SettingType
import app.ui.colors.YrColors
import compose.YrBottomSheetContainer
import compose.DataStatus
import feature.settings.multiplechoice.MultipleChoiceBottomSheet
import navigation.NavigationAction
import settings.main.SettingsViewModel
import settings.ui.SettingItemChevronRight
import settings.ui.SettingItem
import settings.ui.SettingsScaffold
import settings.ui.SettingsTopBar
import yr.theme.YrTheme
import org.koin.androidx.compose.koinViewModel

/**
 * Stateless body of the page, which draws only from its arguments. units supplies the text shown
 * for each current value, and a non-null multipleChoice additionally overlays the chooser sheet on
 * the list.
 */
@Composable
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal fun UnitsView(
    units: CategoryUnitSetting,
    onIntent: (SettingIntent) -> Unit,
    multipleChoice: MultipleChoiceBO?,
    modifier: Modifier = Modifier
) {
    // Modifier order matters here. The background is applied before the padding, so its colour
    // also fills the 16dp side and 32dp bottom insets. The padding comes after verticalScroll, so
    // those insets sit inside the scrolled content and move with it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(YrColors.colorBackgroundLower)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp)
    ) {
        // Intro text is placed above the card, and the card's 32dp top padding separates the two.
        Text(
            text = stringResource(R.string.units_description),
            style = YrTheme.typography.body
        )
        // All five rows share one rounded card, so they read as a single grouped list on the lower
        // background.
        Card(
            modifier = Modifier.padding(top = 32.dp),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(
                containerColor = YrColors.colorBackgroundBase
            )
        ) {
            Column {
                // Each row follows the same pattern. The subtitle is the current value's
                // textResource, converted by ResourceIdMapper into an Android string id before
                // stringResource resolves it. The click sends MultipleChoice with the matching
                // SettingType. When adding a row, keep its title, icon, value field and
                // SettingType consistent with each other.
                SettingItem(
                    title = stringResource(R.string.temperature_unit),
                    leadingIcon = UnitsScreenSingletons.unitsBlock105,
                    trailingIcon = {
                        SettingItemChevronRight(
                            subtitle = stringResource(ResourceIdMapper.toResourceId(units.temp.textResource))
                        )
                    },
                    onClick = {
                        onIntent(SettingIntent.MultipleChoice(SettingType.TempUnit))
                    }
                )
                // Dividers appear only between rows, never after the last one. A new row therefore
                // needs a divider before it, and none trailing it.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = YrColors.colorStrokeMutedCoreBlue
                )
                SettingItem(
                    title = stringResource(R.string.wind_unit),
                    leadingIcon = UnitsScreenSingletons.unitsBlock134,
                    trailingIcon = {
                        SettingItemChevronRight(
                            subtitle = stringResource(ResourceIdMapper.toResourceId(units.wind.textResource))
                        )
                    },
                    onClick = {
                        onIntent(SettingIntent.MultipleChoice(SettingType.WindUnit))
                    }
                )
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = YrColors.colorStrokeMutedCoreBlue
                )
                SettingItem(
                    title = stringResource(R.string.precipitation_unit),
                    leadingIcon = UnitsScreenSingletons.unitsBlock159,
                    trailingIcon = {
                        SettingItemChevronRight(
                            subtitle = stringResource(ResourceIdMapper.toResourceId(units.precipitation.textResource))
                        )
                    },
                    onClick = {
                        onIntent(SettingIntent.MultipleChoice(SettingType.PrecipitationUnit))
                    }
                )
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = YrColors.colorStrokeMutedCoreBlue
                )
                SettingItem(
                    title = stringResource(R.string.distance_unit),
                    leadingIcon = UnitsScreenSingletons.unitsBlock188,
                    trailingIcon = {
                        SettingItemChevronRight(
                            subtitle = stringResource(ResourceIdMapper.toResourceId(units.distance.textResource))
                        )
                    },
                    onClick = {
                        onIntent(SettingIntent.MultipleChoice(SettingType.DistanceUnit))
                    }
                )
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = YrColors.colorStrokeMutedCoreBlue
                )
                SettingItem(
                    title = stringResource(R.string.hour_format),
                    leadingIcon = UnitsScreenSingletons.unitsBlock217,
                    trailingIcon = {
                        SettingItemChevronRight(
                            subtitle = stringResource(ResourceIdMapper.toResourceId(units.hourFormat.textResource))
                        )
                    },
                    onClick = {
                        onIntent(SettingIntent.MultipleChoice(SettingType.HourFormat))
                    }
                )
            }
        }
    }

    // The sheet is composed after the Column, so it sits above the list, and it exists only while
    // multipleChoice is non-null. Dismissing it sends DismissBottomSheet, and the sheet stays
    // visible until the state passed back in becomes null. Row selections inside the sheet travel
    // through the same onIntent.
    multipleChoice?.let {
        YrBottomSheetContainer(
            onDismissed = { onIntent(SettingIntent.DismissBottomSheet) }
        ) { _ ->
            MultipleChoiceBottomSheet(
                multipleChoice = multipleChoice,
                onIntent = onIntent
            )
        }
    }
}

/**
 * Entry point for the page. bottomPadding is applied outside the scaffold, so the whole page, top
 * bar included, is lifted by that amount.
 */
@Composable
fun UnitsScreen(
    bottomPadding: Dp,
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: SettingsViewModel = koinViewModel()
) {
    // Two separate flows are collected. unitOptions holds a result wrapper that DataStatus unpacks
    // into a CategoryUnitSetting. uiState's value is passed straight in as the nullable
    // MultipleChoiceBO that controls the sheet.
    val unitOptions = viewModel.getUnitOptions().collectAsState()
    val uiState = viewModel.getUiState().collectAsState()
    // Only success content is supplied, and its second lambda argument is ignored. The scaffold,
    // top bar and rows therefore appear only once DataStatus hands over a units value, and the
    // back action sends NavigationAction.GoBack through onNavIntent.
    DataStatus(
        dataResult = unitOptions.value,
        successContent = { units, _ ->
            SettingsScaffold(
                modifier = Modifier.padding(bottom = bottomPadding),
                topBar = {
                    SettingsTopBar(
                        title = stringResource(R.string.units_title),
                        navigationIcon = { onNavIntent(NavigationAction.GoBack) }
                    )
                },
                content = { innerPadding ->
                    UnitsView(
                        units = units,
                        onIntent = viewModel::handleIntent,
                        multipleChoice = uiState.value,
                        modifier = Modifier.padding(innerPadding)
                    )
                }
            )
        }
    )
}
