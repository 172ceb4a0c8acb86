package app.ui.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/**
 * A Composable text component that can highlight specific substrings within the text.
 *
 * @param modifier - The [Modifier] to be applied to the text component.
 * @param text - The main text to be displayed.
 * @param textStyle - The style of the main text.
 * @param spanStyleMap - A map where each key is a [SpanStyle] and the value is a list of substrings to be highlighted with that style.
 * @param ignoreCase - Whether the substring search should ignore case.
 */
@Composable
fun SpannableText(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle,
    spanStyleMap: Map<SpanStyle, List<String>>,
    ignoreCase: Boolean = true,
) {
    //Build the list of spans only recalculate span map if the text, spanStyleMap or ignorecase param change
    val spans by remember(text, spanStyleMap, ignoreCase) {
        derivedStateOf {
            // Only the first occurrence of each string is styled, since indexOf returns the first
            // match. With ignoreCase true, "NOW" in "Book now" gives range 5..8.
            spanStyleMap.flatMap { (spanStyle, stringsToStyle) ->
                stringsToStyle.filter { text.contains(it, ignoreCase = ignoreCase) }.map {  string ->
                    AnnotatedString.Range(
                        spanStyle,
                        text.indexOf(string, ignoreCase = ignoreCase),
                        text.indexOf(string, ignoreCase = ignoreCase) + string.length,
                    )
                }
            }
        }
    }

    // The spans are applied on top of textStyle, which stays the base style for any unmatched
    // text.
    Text(
        text = AnnotatedString(
            text = text,
            spanStyles = spans,
        ),
        modifier = modifier,
        style = textStyle,
    )
}
