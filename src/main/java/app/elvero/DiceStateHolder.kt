/*
 * Declares a holder that only keeps the Repository passed to it.
 */
package app.elvero

import com.dorlevia.data.Repository

class DiceStateHolder(val dataSource: Repository)
