package app.roll.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * "OK" button label on dialog.
 */
internal val OkButtonContent: @Composable RowScope.() -> Unit = { Text(text = "OK") }
