/*
 * Models a tab icon as either a user's short name or a pair of active and inactive drawables.
 */
package ip

import androidx.annotation.DrawableRes

sealed interface TabIcon {
    data class Letter(val shortName: String) : TabIcon
    data class Resource(@DrawableRes val active: Int, @DrawableRes val inactive: Int) : TabIcon
}
