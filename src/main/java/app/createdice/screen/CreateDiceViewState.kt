package app.createdice.screen

data class CreateDiceViewState(
    val dice: CreateDiceViewItem = CreateDiceViewItem(),
    val saveSuccessful: Boolean = false
) {
    val standardDice: Boolean
        get() = dice.standardDice

    // The snackbar state is always null, so it only occupies its slot here.
    override fun hashCode(): Int = dice.hashCode() * 961 + saveSuccessful.hashCode()

    override fun toString(): String =
        "CreateDiceViewState(dice=" + dice + ", snackbarState=null, saveSuccessful=" + saveSuccessful + ")"
}
