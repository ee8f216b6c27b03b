package no.renrolor.yr.main.history.view.adapter.itemviews

/**
 * The onReOrderLongPress callback of the third item (long name, no warnings)
 * in PreviewEditLocationHistoryItem; calling it does nothing.
 */
private object PreviewEditLocationLongNameReOrderNoOp : () -> Unit {
    override fun invoke() {}
}
