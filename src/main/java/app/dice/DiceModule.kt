package app.dice

/**
 * The module SingletonComponent builds the dice database through. It holds no state.
 */
class DiceModule
