/*
 * @Immutable lets Compose skip work for equal instances; data class equality also drives
 * darkIcons.
 */
package app.roll.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class RollTheDiceColorScheme(
    val materialColors: ColorScheme,
    val advantage: Color,
    val onAdvantage: Color,
    val disadvantage: Color,
    val onDisadvantage: Color,
)
