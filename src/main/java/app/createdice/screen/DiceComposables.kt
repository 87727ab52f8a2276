/*
 * Holds the screen's fixed icon and text contents as composable lambdas. Each is built once, when
 * the object is first used, so callers such as the back button pass the same instance every time
 * instead of creating a new lambda.
 */
package app.createdice.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object DiceComposables {
    /**
     * The content description is what accessibility services read out.
     */
    val backButtonLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }
    val nameLabelLambda: @Composable () -> Unit = {
        Text("Name")
    }
    val addSideLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, "Add side")
    }
    val saveButtonLambda: @Composable () -> Unit = {
        Text("Save", Modifier.padding(8.dp), style = MaterialTheme.typography.labelLarge)
    }
}
