/*
 * Returns the hash code of the history item at a list index.
 */
package app.history

internal class ItemHashLambda(
    private val items: List<HistoryViewItem>
) : (Int) -> Int {
    override fun invoke(index: Int) : Int {
        return items[index].hashCode()
    }

}
