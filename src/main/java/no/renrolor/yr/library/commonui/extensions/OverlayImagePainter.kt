package no.renrolor.yr.library.commonui.extensions

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

/**
 * A [Painter] that draws the given [images] on top of each other, each one shifted
 * horizontally, into a source area wider than the first image.
 */
class OverlayImagePainter(
	private val images: List<ImageBitmap>
) : Painter() {

	/**
	 * Throws on an empty list. Width is the first image plus a per-image extra of 12 (≤2 images)
	 * or 11, round-tripped through toIntDp/toIntPx, which truncates. Example: 100×50 first image,
	 * 2 images, density 2.0 gives 124×50.
	 */
	private val srcSize: IntSize = IntSize(images[0].width + images.size * (if (images.size <= 2) 12.toIntDp().toIntPx() else 11.toIntDp().toIntPx()), images[0].height)
	/**
	 * Used only by validateSize.
	 */
	private val srcOffset: IntOffset = IntOffset(images[0].width, images[0].height)

	/**
	 * Size of the bitmap to draw with in pixels
	 */
	private val size: IntSize

	/**
	 * Requires [srcOffset] and [srcSize] to be non-negative, and [srcSize] to be at least
	 * as wide as and no taller than the first image.
	 */
	private fun validateSize(srcOffset: IntOffset, srcSize: IntSize): IntSize {
		// The width and height checks hold for any list, since the extra width is never negative
		// and the height equals the first image's.
		require(srcOffset.x >= 0 && srcOffset.y >= 0 && srcSize.width >= 0 && srcSize.height >= 0 &&
			srcSize.width >= images[0].width && srcSize.height <= images[0].height
		)
		return srcSize
	}

	/**
	 * Runs after srcOffset and srcSize, which are declared above it and are already initialized.
	 */
	init {
		size = validateSize(srcOffset, srcSize)
	}

	override val intrinsicSize: Size
		get() = size.toSize()

	override fun DrawScope.onDraw() {
		images.forEachIndexed{index, image ->
			if (index == 0) {
				// x is image.width − srcSize.width, zero or negative; e.g. 100 − 124 = −24.
				drawImage(
					image = image,
					srcOffset = IntOffset(
						image.width - srcSize.width * 1,
						0
					),
					srcSize = srcSize,
					dstSize = IntSize(size.width.roundToInt(), size.height.roundToInt())
				)
			} else {
				// Step is 12dp for ≤2 images, else 4dp. With 3 images, index 1 gets (1−2−1)×4dp =
				// −8dp and index 2 gets −4dp. These use roundToPx, unlike srcSize.
				drawImage(
					image = image,
					srcOffset = IntOffset(
						((index - images.lastIndex - (if (images.size > 2) 1 else 0)) * (if (images.size <= 2) 12.dp.roundToPx() else 4.dp.roundToPx())),
						0
					),
					srcSize = srcSize,
					dstSize = IntSize(size.width.roundToInt(), size.height.roundToInt())
				)
			}
		}
	}
}
