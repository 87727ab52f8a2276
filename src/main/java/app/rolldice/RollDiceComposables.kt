/*
 * Holds the fixed composable content for the roll screen's buttons and icons. Each is kept as a
 * val, so one lambda instance is reused on every composition.
 */
package app.rolldice

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object RollDiceComposables {
    val rollButtonContent: @Composable () -> Unit =
        {
            Text(text = "Roll!")
        }

    /**
     * The icons carry content descriptions, which accessibility services read in place of the
     * image.
     */
    val rollIcon: @Composable () -> Unit =
        {
            Icon(imageVector = Icons.Filled.History, contentDescription = "Roll")
        }

    val clearIcon: @Composable () -> Unit =
        {
            Icon(imageVector = Icons.Filled.Clear, contentDescription = "Clear")
        }

    /**
     * These take a RowScope receiver, matching content slots that lay their children out in a row,
     * such as a Material Button's.
     */
    val plusOneButton: @Composable RowScope.() -> Unit =
        {
            Text(text = "+1")
        }

    val minusOneButton: @Composable RowScope.() -> Unit =
        {
            Text(text = "-1")
        }

    val advantageButton: @Composable RowScope.() -> Unit =
        {
            Text(text = "Adv")
        }

    val disadvantageButton: @Composable RowScope.() -> Unit =
        {
            Text(text = "Dis")
        }
}
