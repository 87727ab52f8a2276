/*
 * Holds the dice screen's fixed top bar title text and back-arrow icon as composable lambdas,
 * passed straight into its TopAppBar slots.
 */
package app.elvero

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val TitleContent: @Composable () -> Unit = {
    Text(
        text = "Manage dice"
    )
}

internal val NavigateBackIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        "Navigate back"
    )
}
