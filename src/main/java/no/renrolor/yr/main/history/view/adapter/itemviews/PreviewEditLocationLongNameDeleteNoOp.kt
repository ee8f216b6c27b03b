package no.renrolor.yr.main.history.view.adapter.itemviews

/**
 * The onDeleteClicked callback of the third item (long name, no warnings)
 * in PreviewEditLocationHistoryItem; calling it does nothing.
 */
private object PreviewEditLocationLongNameDeleteNoOp : () -> Unit {
    override fun invoke() {}
}
