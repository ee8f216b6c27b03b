package util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import extensions.isLandscape
import extensions.toDp

/** Screen-shape checks the onboarding container lays its image and info area out by. */
@Composable
fun inLandscape(): Boolean = isLandscape()

/** Portrait with room for the top image above the 400dp info area and the buttons. */
@Composable
fun inTallPortrait(): Boolean = !isLandscape() && LocalConfiguration.current.screenHeightDp >= TallPortraitMinHeightDp

/** Landscape on a low screen (a phone), where the info area shrinks to 300dp. */
@Composable
fun inSmallLandscape(): Boolean = isLandscape() && LocalConfiguration.current.screenHeightDp < SmallLandscapeMaxHeightDp

@Composable
fun pxToDp(px: Int): Dp = px.toDp()

private const val TallPortraitMinHeightDp = 640
private const val SmallLandscapeMaxHeightDp = 400
