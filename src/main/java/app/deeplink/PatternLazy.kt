package app.deeplink

import java.util.regex.Pattern

/** Compiles the lazily computed query pattern, ignoring case. */
class PatternLazy(
    private val state: DeepLinkState,
) : Function0<Pattern?> {
    /**
     * Gives null rather than an empty pattern when no query pattern is set, and matching ignores
     * case.
     */
    override fun invoke() = state.queryPattern.value?.let { Pattern.compile(it, Pattern.CASE_INSENSITIVE) }
}
