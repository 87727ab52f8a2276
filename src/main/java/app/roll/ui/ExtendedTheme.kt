package app.roll.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The [RollTheDiceColorScheme] provided by [RollTheDiceTheme].
 */
internal val LocalRollColors = contentButtonStyle

object ExtendedTheme {

    val colors: RollTheDiceColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalRollColors.current
}
