/*
 * Shows a custom-name promo while the top-bar view model's location state is Show, choosing the
 * outcome from the user state in the settings view model. A logged-out user who should see login
 * promos gets a card at the bottom: tapping outside it or choosing "not now" sends
 * ClearCustomNamePromo, and the login button tracks an event and sends a Login intent. A
 * logged-out user without promos has the state cleared at once. A logged-in user is sent to set
 * the custom name, and the stored favorite intent is replayed before clearing.
 */
package app.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import app.analytics.events.UiEvent
import app.location3.LocationAction
import app.location3.LocationAction.ClearCustomNamePromo
import extensions.findActivity
import app.topbar.TopBarViewModel
import app.userstate.LoginPromo
import app.userstate.FavoriteIntentState as ShowSetCustomNamePromo
import app.userstate.UserState2 as UserDataBO
import compose.Failed as showFailed
import compose.Loading as showLoading
import settings.main.SettingsViewModel
import yr.theme.localSnowplowTracker as LocalSnowplowTracker

@Composable
fun CustomNamePromo(
    innerPadding: PaddingValues,
    onOpenSetCustomName: () -> Unit,
    viewModel: TopBarViewModel = koinViewModel(),
    settingsViewModel: SettingsViewModel = koinViewModel()
) {
    // Every new user state that is emitted recomposes this function and re-picks the branch below,
    // so moving from Loading to NotLoggedIn swaps the placeholder for the card.
    val userData by settingsViewModel.getSettingsEvents().collectAsState()
    // Only the Show state renders anything; None leaves the screen untouched.
    val promoState by viewModel.locationState.collectAsState()

    val context = LocalContext.current

    // Get the analytics tracker
    val analyticsTracker = LocalSnowplowTracker.current

    // Keying remember on viewModel keeps the same lambda instance across recompositions unless the
    // view model changes; both dismiss paths send the same ClearCustomNamePromo action.
    val onDismiss: () -> Unit = remember(viewModel) {
        {
            viewModel.intent(ClearCustomNamePromo)
        }
    }

    val onNotNow: () -> Unit = remember(viewModel) {
        {
            viewModel.intent(ClearCustomNamePromo)
        }
    }

    // This lambda is not remembered, so it is rebuilt on every recomposition; findActivity
    // resolves the hosting activity from the composition's context at click time.
    val onAddFavorite = {
        analyticsTracker.trackEvent(UiEvent.Login(label = "add-favorite-custom-name-promo"))
        viewModel.intent(
            LocationAction.Login(
                activity = context.findActivity(),
                logonContext = LoginPromo.FavoritedPrompt
            )
        )
    }

    when (promoState) {
        is ShowSetCustomNamePromo.Show -> {
            // The shadowing cast is needed because a delegated state property cannot be smart-cast
            // after the is-check.
            val promoState = promoState as ShowSetCustomNamePromo.Show
            when (userData) {
                UserDataBO.Loading -> showLoading()
                UserDataBO.Failed -> showFailed()
                is UserDataBO.NotLoggedIn -> {
                    // When shouldShowLoginPromos is false, the else branch clears the promo
                    // instead of drawing it.
                    if ((userData as UserDataBO.NotLoggedIn).shouldShowLoginPromos) {
                        // Tapping anywhere outside the promo card dismisses it
                        Box(
                            modifier = Modifier
                                .padding(innerPadding)
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = onDismiss
                                ),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            Box(
                                modifier = Modifier
                                    .padding(12.dp)
                                    .clip(RoundedCornerShape(8.dp))
                            ) {
                                // Keying on Unit runs the impression event once each time the card
                                // enters composition, not on every recomposition.
                                LaunchedEffect(Unit) {
                                    analyticsTracker.trackEvent(
                                        UiEvent.ShowFavoriteCustomNamePromo
                                    )
                                }
                                CustomNamePromoView(
                                    originalName = promoState.changeFavoriteIntent.name,
                                    onDismiss = onNotNow,
                                    onLoginClick = onAddFavorite
                                )
                            }
                        }
                    } else {
                        // The effect clears the Show state without drawing anything, so a user who
                        // must not see login promos never sees a card.
                        LaunchedEffect(Unit) {
                            viewModel.intent(ClearCustomNamePromo)
                        }
                    }
                }
                is UserDataBO.LoggedIn -> {
                    // Logged-in users go straight to setting the custom name
                    LaunchedEffect(Unit) {
                        // These steps run once per entry into this branch, in this order: open the
                        // set-name screen, replay the stored favorite intent, then clear the promo
                        // state.
                        onOpenSetCustomName()
                        viewModel.intent(promoState.changeFavoriteIntent)
                        viewModel.intent(ClearCustomNamePromo)
                    }
                }
            }
        }

        is ShowSetCustomNamePromo.None -> {
            // No promo to show
        }
    }
}
