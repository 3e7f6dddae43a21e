/*
 * Renders a disclaimer strip for AI-generated content: a thin divider on top, then a row with a
 * tinted sparkle icon, a small spacer and the disclaimer text. The text is measured during
 * composition with a TextMeasurer, and that height sets the icon's minimum width and vertical
 * offset inside a custom layout block. Colors come from the caller, while the text and style
 * default to a string resource and the theme's bodySmall style.
 */
package zendesk.ui.compose.android.conversation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.LineBreak

import zendesk.ui.compose.android.R

@OptIn(ExperimentalTextApi::class)
@Composable
fun AiDisclaimer(
    textColor: Color,
    imageColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
    textDisclaimer: String = stringResource(R.string.zuia_generated_by_ai),
    textStyle: TextStyle = MaterialTheme.typography.bodySmall
) {
    // The caller's modifier applies to the whole column, so the divider and the row share its size
    // and placement.
    Column(modifier) {
        Divider(
            modifier = Modifier.height(dimensionResource(R.dimen.zuic_ai_disclaimer_border_vertical_height)),
            color = borderColor
        )
        Row(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.zuic_ai_disclaimer_message_horizontal_padding),
                    vertical = dimensionResource(R.dimen.zuic_ai_disclaimer_message_vertical_padding)
                ),
            horizontalArrangement = Arrangement.Start
        ) {
            val textMeasurer = rememberTextMeasurer()
            // The measured height is used only to size and vertically center the icon. It is keyed
            // on text, style and measurer, and derivedStateOf re-measures when a state read inside
            // changes.
            val textHeight by remember(textDisclaimer, textStyle, textMeasurer) {
                derivedStateOf {
                    // The measured copy uses LineBreak.Heading, but the Text below uses textStyle
                    // unchanged. No constraints are passed, so the height is for the text laid out
                    // without the row's width limit.
                    textMeasurer.measure(
                        text = textDisclaimer,
                        style = textStyle.copy(lineBreak = LineBreak.Heading)
                    ).size.height
                }
            }
            // The height is converted to dp here and back to pixels inside layout. At the same
            // density, the round trip returns about the same pixel value.
            val newHeight = with(LocalDensity.current) { textHeight.toDp() }
            Image(
                painter = painterResource(id = R.drawable.zuic_ic_ai_sparkles),
                contentDescription = null,
                modifier = Modifier
                    .testTag("ZuicIcAiTag")
                    .layout { measurable, constraints ->
                        // Giving the image a minimum width of half the text height.
                        val placeable =
                            measurable.measure(
                                constraints.copy(
                                    minWidth = newHeight.toPx().toInt() / 2
                                )
                            )
                        // Aligning placeable center to textheight center
                        val yPos = newHeight.toPx().toInt() / 2 - placeable.height / 2
                        // For example, a 20px text height and a 16px-tall image give minWidth 10
                        // and yPos 10 − 8 = 2, so the icon sits 2px down. An image taller than the
                        // text gets a negative yPos and reaches above the row's top. The reported
                        // size is the image's own, so the offset never grows the row.
                        layout(placeable.width, placeable.height) {
                            placeable.placeRelative(0, yPos)
                        }
                    },
                colorFilter = ColorFilter.tint(imageColor)
            )
            Spacer(Modifier.width(dimensionResource(id = R.dimen.zuic_horizontal_spacing_xxsmall)))
            // The visible text is drawn with the caller's textStyle, not the Heading copy measured
            // for the icon.
            Text(
                text = textDisclaimer,
                color = textColor,
                style = textStyle
            )
        }
    }
}
