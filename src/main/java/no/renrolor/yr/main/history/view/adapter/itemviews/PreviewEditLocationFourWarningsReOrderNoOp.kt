package no.renrolor.yr.main.history.view.adapter.itemviews

/**
 * The onReOrderLongPress callback of the second item (four warnings)
 * in PreviewEditLocationHistoryItem; calling it does nothing.
 */
private object PreviewEditLocationFourWarningsReOrderNoOp : () -> Unit {
    override fun invoke() {}
}
