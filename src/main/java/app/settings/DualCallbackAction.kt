/*
 * Runs the confirm callback, then the dismiss callback, as one no-argument action.
 */
package app.settings

internal class DualCallbackAction(
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        onConfirm()
        onDismiss()
    }
}
