package app.elvero

/**
 * One cell of the manage dice grid.
 */
data class DiceItem(
    val id: Int,
    val displayName: String,
    val drawableIdString: String,
    val isCustomDrawable: Boolean
)
