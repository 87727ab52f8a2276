package app.dice

/**
 * A row of dice_table. The Java DAO reads the fields directly; an id of 0 is a dice not yet saved.
 */
data class Dice(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val sides: ArrayList<Int>,
    @JvmField val standardDice: Boolean,
    @JvmField val imageName: String?,
) {
    val diceNo: Int get() = id

    val isCustomDrawable: Boolean get() = imageName != null

    val hasCustomIcon: Boolean get() = isCustomDrawable

    val drawableIdString: String get() = imageName ?: ""

    val iconName: String get() = drawableIdString
}
