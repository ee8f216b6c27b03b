package no.renrolor.yr.main.history.view.adapter.itemviews

/**
 * Callback that ignores every call; invoking it does nothing at all.
 */
private object PreviewEditLocationHistoryItemNoOp1 : () -> Unit {
    override fun invoke() {}
}
