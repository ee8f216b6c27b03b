package no.renrolor.yr.main.history.view.adapter.itemviews

/**
 * The onReOrderLongPress callback of the first item (no warnings)
 * in PreviewEditLocationHistoryItem; calling it does nothing.
 */
private object PreviewEditLocationNoWarningsReOrderNoOp : () -> Unit {
    override fun invoke() {}
}
