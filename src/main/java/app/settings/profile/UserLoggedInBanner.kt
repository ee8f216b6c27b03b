/*
 * Displays a logged-in user as an elevated card with one row: a profile icon built from the user's
 * short name, then the name and, if present, the email, with an edit button on the far right. The
 * edit button's icon comes from UserLoggedInBannerSingletons.iconLambda, and its clicks go
 * straight to onEditProfileClick. The caller's modifier is applied to the outer row, not to the
 * card.
 */
package app.settings.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import app.userstate.UserState2
import app.profile.AdultProfileIcon
import yr.theme.YrTheme

/**
 * Only shortName, name and email are read from the user, and nothing is remembered, so each
 * recomposition shows the state passed in.
 */
@Composable
fun UserLoggedInBanner(
    user: UserState2.LoggedIn,
    onEditProfileClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        colors = CardDefaults.cardColors(containerColor = YrColors.colorBackgroundElevated),
    ) {
        // SpaceBetween keeps the 24 dp edit button pinned to the right edge while the text block
        // sits on the left.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, fill = false) caps this block at the space left beside the edit button
            // without forcing it to fill that space. Long names or emails therefore ellipsize
            // instead of pushing the button out of the row.
            Row(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth()
                    .weight(1f, fill = false),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.padding(end = 8.dp)
                ) {
                    AdultProfileIcon(
                        text = user.shortName,
                        color = YrColors.colorTextBase,
                        modifier = Modifier.size(24.dp)
                    )
                }
                // With mergeDescendants, accessibility services read the name and email as one
                // node.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .semantics(mergeDescendants = true) {}
                ) {
                    Text(
                        text = user.name,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = YrTheme.typography.body.copy(color = YrColors.colorTextBase)
                    )
                    // Copying the email to a local lets the compiler smart-cast it to non-null,
                    // which a property declared in another module may not allow.
                    val email = user.email
                    // A null email shows the name alone, and the column shrinks to one line of
                    // text.
                    if (email != null) {
                        Text(
                            text = email,
                            modifier = Modifier.fillMaxWidth(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = YrTheme.typography.caption.copy(color = YrColors.colorTextSubtle)
                        )
                    }
                }
            }
            IconButton(
                onClick = onEditProfileClick,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(24.dp),
                content = UserLoggedInBannerSingletons.iconLambda
            )
        }
    }
}
