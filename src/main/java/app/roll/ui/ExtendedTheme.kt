/*
 * Gives composables the app's colour scheme from the nearest LocalRollColors provider.
 */
package app.roll.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object ExtendedTheme {

    val colors: RollTheDiceColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalRollColors.current
}
