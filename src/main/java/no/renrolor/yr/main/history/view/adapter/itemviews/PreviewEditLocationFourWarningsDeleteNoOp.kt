package no.renrolor.yr.main.history.view.adapter.itemviews

/**
 * The onDeleteClicked callback of the second item (four warnings)
 * in PreviewEditLocationHistoryItem; calling it does nothing.
 */
private object PreviewEditLocationFourWarningsDeleteNoOp : () -> Unit {
    override fun invoke() {}
}
