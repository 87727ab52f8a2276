package app.dice

import androidx.lifecycle.LiveData

/**
 * The rows of dice_table as the app reads and saves them. DiceDao implements it.
 */
interface DiceDataSource {

    fun getAll(): LiveData<List<Dice>>

    /**
     * Holds null while no row has the id.
     */
    fun get(id: Int): LiveData<Dice?>

    /**
     * Updates the row with the die's id, or inserts the die when there is none (an id of 0 gets a
     * new one).
     */
    suspend fun saveDice(dice: Dice)
}
