/*
 * Holds what one bottom-navigation tab shows and the route it navigates to.
 */
package ip

import navigation.MainScreen

data class TabItem(
    val label: String,
    val route: MainScreen,
    val icon: TabIcon
)
