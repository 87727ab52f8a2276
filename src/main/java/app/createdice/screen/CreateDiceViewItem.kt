/*
 * Immutable screen form of a dice; sides may hold null entries.
 */
package app.createdice.screen

data class CreateDiceViewItem(
    val id: Int? = null,
    val name: String = "",
    val sides: List<Int?> = emptyList(),
    val standardDice: Boolean = false,
    val imageName: String? = null
) {
}
