package app.rolldice

import app.roll.DiceListItem

/**
 * Content-type lookup for a lazy list. Every in-range index yields null, and an out-of-range index
 * throws.
 */
internal class DiceItemLookup(
    val items: List<DiceListItem>,
) : (Int) -> Any? {
    // Reads the item at the index; no content type is given for it.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
