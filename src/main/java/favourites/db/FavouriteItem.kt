package favourites.db

import app.roll.AdvantageType
import app.roll.RollState
import com.dorlevia.infrastructure.dataclasses.rollitem.RollItem

/**
 * A row of favourites_table: a saved roll, its name and whether the roll is shown after the name.
 * An id of 0 lets the database assign the key on insert; advantageType is stored by enum name.
 */
data class FavouriteItem(
    val id: Int = 0,
    val items: ArrayList<RollItem>,
    val advantageType: AdvantageType = AdvantageType.NONE,
    val name: String = "",
    val appendRollInfoToName: Boolean = true,
) {
    /** A new favourite holding the roll's items and advantage. */
    constructor(roll: RollState) : this(items = ArrayList(roll.items), advantageType = roll.advantage)
}
