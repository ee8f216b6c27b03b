package no.renrolor.yr.main.history.view.adapter.itemviews

/**
 * Empty () -> Unit callback; calling it has no effect whatsoever.
 */
private object PreviewEditLocationHistoryItemNoOp2 : () -> Unit {
    override fun invoke() {}
}
