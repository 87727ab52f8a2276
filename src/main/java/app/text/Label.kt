/*
 * Groups the app's text helpers under one name. Name forwards every argument unchanged to
 * AutoSizeText, so a name shrinks to fit one line.
 */
package app.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object Label {

    /**
     * A name on one line, shrunk to fit: [AutoSizeText].
     */
    @Composable
    fun Name(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        alignment: Alignment = Alignment.CenterStart,
    ) = AutoSizeText(text, modifier, color, alignment)
}
