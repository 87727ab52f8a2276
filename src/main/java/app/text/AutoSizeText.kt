package app.text

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.takeOrElse

/**
 * One line of text that shrinks its font until it fits the width it is given. It is drawn once it
 * fits.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    alignment: Alignment = Alignment.CenterStart,
) {
    val startSize = LocalTextStyle.current.fontSize.takeOrElse { 16.sp }
    var fontSize by remember(text, startSize) { mutableStateOf(startSize) }
    var fits by remember(text, startSize) { mutableStateOf(false) }
    Box(modifier, contentAlignment = alignment) {
        Text(
            text,
            Modifier.drawWithContent { if (fits) drawContent() },
            color = color,
            fontSize = fontSize,
            maxLines = 1,
            softWrap = false,
            onTextLayout = { result ->
                // Below 1sp the text is drawn as it is.
                if (result.didOverflowWidth && fontSize.value > 1f) fontSize *= 0.9f else fits = true
            },
        )
    }
}
