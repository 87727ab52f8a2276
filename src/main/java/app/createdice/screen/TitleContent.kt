/*
 * Top-bar title: a null id gives "Create", a standard dice gives "View", and any other dice gives
 * "Edit".
 */
package app.createdice.screen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun TitleContent(state: CreateDiceViewState) {
    val title = if (state.dice.id == null) "Create custom dice" else if (state.standardDice) "View dice" else "Edit custom dice"
    Text(title)
}
