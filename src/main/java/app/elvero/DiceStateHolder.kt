package app.elvero

/**
 * Holds only the data source and adds no state or behaviour of its own.
 */
class DiceStateHolder(val dataSource: k1.h_2)
