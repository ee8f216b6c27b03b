package no.renrolor.yr.main.history.view.adapter.itemviews

/**
 * The onDeleteClicked callback of the first item (no warnings)
 * in PreviewEditLocationHistoryItem; calling it does nothing.
 */
private object PreviewEditLocationNoWarningsDeleteNoOp : () -> Unit {
    override fun invoke() {}
}
