package app.analytics2

import app.resources.R

/** Drawable resources the notification settings cards name. */
object Drawables {
    val chevron: Int = R.drawable.icon_chevron_right
}
