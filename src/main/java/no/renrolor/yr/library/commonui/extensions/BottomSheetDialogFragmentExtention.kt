package no.renrolor.yr.library.commonui.extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import no.renrolor.yr.library.commonui.R

fun BottomSheetDialogFragment.setTransparentBackground() {
	// No-op when the fragment has no dialog yet, so call it once the dialog exists.
	dialog?.apply {
		// The sheet view is looked up only once the dialog is shown. This replaces any show
		// listener set earlier on the dialog.
		setOnShowListener {
			// This is the view with rounded corners + background
			val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)

			// Set this view's background to transparent, which will display the parent's background
			bottomSheet?.setBackgroundResource(android.R.color.transparent)
		}
	}
}

/**
 * Expands the bottom sheet and skips the collapsed state when dragging or swiping down.
 * This means the bottom sheet can only be dismissed by swiping down completely,
 * not by pausing at a semi-expanded position.
 */
fun BottomSheetDialogFragment.expandAndSkipCollapse() {
	(dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
		bottomSheetDialog.behavior?.let { behavior ->
			behavior.state = BottomSheetBehavior.STATE_EXPANDED
			// With skipCollapsed, dragging down from expanded goes straight to hidden.
			behavior.skipCollapsed = true
		}
	}
}
