/*
 * Holds the content of UserLoggedInBanner's edit button as a stored lambda, iconLambda, created
 * once with the object. It also holds a private composable that places a banner with a fixed
 * LoggedIn user on the lower background colour.
 */
package app.settings.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import app.userstate.UserState2
import resources.R

/**
 * Holder for the composable lambdas used by [UserLoggedInBanner].
 */
object UserLoggedInBannerSingletons {

    /**
     * Banner content with sample user data.
     */
    @Composable
    private fun bannerContent() {
        // The horizontal padding lets the lower background colour show on both sides of the card.
        Box(
            modifier = Modifier
                .background(YrColors.colorBackgroundLower)
                .padding(horizontal = 16.dp)
        ) {
            UserLoggedInBanner(
                user = UserState2.LoggedIn("id", "Kari Nordmann", "KN", "kari@example.com", false, null, emptyList(), emptyList(), emptyList(), true, emptyList()),
                onEditProfileClick = {}
            )
        }
    }

    /**
     * Edit profile icon content.
     */
    @Composable
    private fun iconContent() {
        // The contentDescription gives screen readers the edit-profile string, because the
        // IconButton has no text label of its own. The tint draws the drawable in colorIcon.
        Icon(
            painter = painterResource(R.drawable.ic_edit),
            contentDescription = stringResource(R.string.edit_profile),
            tint = YrColors.colorIcon
        )
    }

    /**
     * Banner lambda with sample user data.
     */
    private val bannerLambda: @Composable (() -> Unit) = {
        bannerContent()
    }

    /**
     * Icon lambda for the edit profile button.
     */
    val iconLambda: @Composable (() -> Unit) = {
        iconContent()
    }
}
