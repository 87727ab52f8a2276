package app.history

internal class ItemNullLambda(
    private val items: List<HistoryViewItem>
) : (Int) -> Any? {
    /**
     * Always returns null, though an index outside items throws first.
     */
    override fun invoke(index: Int) : Any? {
        // Looks the item up, but items carry no content type
        items[index]
        return null
    }

}
