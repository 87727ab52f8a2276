package app.deeplink

/** Returns the first element of the lazily computed pair, if any. */
class StringValueLazy(
    private val state: DeepLinkState,
) : Function0<String?> {
    /**
     * Null when the pair itself is absent; the second element is never read.
     */
    override fun invoke() = state.lazyValue.value?.first
}
