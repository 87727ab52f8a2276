package app.roll.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The list rows' colours, taken from the scheme [RollTheDiceTheme] provides.
 */
object LocalAppTheme {

    val current: AppTheme
        @Composable
        @ReadOnlyComposable
        get() = AppTheme(LocalRollColors.current.materialColors)
}

class AppTheme(materialColors: ColorScheme) {
    val colors = AppColors(materialColors)
}

/**
 * A row's background, its main text, the main text of a history row and the secondary text.
 */
class AppColors(materialColors: ColorScheme) {
    val background = materialColors.background
    val text = materialColors.onBackground
    val primaryText = materialColors.onBackground
    val secondaryText = materialColors.onSurfaceVariant
}
