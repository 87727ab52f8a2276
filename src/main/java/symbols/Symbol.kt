package symbols

/**
 * A named marker compared by identity.
 */
class Symbol(val symbol: String) {
    override fun toString() = "<$symbol>"
}
