/*
 * Runs onFirst then onSecond; if onFirst throws, onSecond never runs.
 */
package app.roll.ui

internal class DualActionCallback(
    internal val onFirst: () -> Unit,
    internal val onSecond: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onFirst()
        onSecond()
    }
}
