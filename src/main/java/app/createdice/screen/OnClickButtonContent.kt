/*
 * Icon button showing the back arrow; clicks go straight to the caller's handler.
 */
package app.createdice.screen

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
fun OnClickButtonContent(onClick: () -> Unit) {
    IconButton(onClick = onClick, content = DiceComposables.backButtonLambda)
}
