/*
 * Shows a row with a tinted sparkles icon before a disclaimer text and aligns the icon by
 * measuring the text. The measured pixel height passes through dp, and the icon's layout modifier
 * uses half of it both as the icon's minimum width and to compute the icon's vertical offset.
 */
package ui.compose.aidisclaimer

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import typography.TextStyles
import zendesk.ui.android.R

/**
 * AiDisclaimer is a composable that displays a disclaimer text for generated message with AI icon.
 *
 * @param textColor the color of the disclaimer text
 * @param iconColor the color of the AI icon
 * @param modifier the modifier to be applied to the composable
 * @param text the disclaimer text
 * @param textStyle the style of the disclaimer text
 */
@Composable
fun AiDisclaimer(
    textColor: Color,
    iconColor: Color,
    modifier: Modifier = Modifier,
    text: String = stringResource(id = R.string.zuia_generated_by_ai),
    textStyle: TextStyle = TextStyle.Default.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.Companion.b(),
        fontFamily = FontFamily.Companion.b(),
        lineHeight = 14.32.sp,
    )
) {
    Row(
        modifier = modifier.padding(start = dimensionResource(id = R.dimen.zuia_horizontal_message_padding)),
        horizontalArrangement = Arrangement.a(),
        verticalAlignment = Alignment.Companion.j(),
    ) {
        // The measurer is remembered across recompositions, so it stays equal as a remember key
        // and the cached height is kept.
        val textMeasurer = rememberTextMeasurer()

        // The height is cached per text, textStyle and textMeasurer, so recomposition does not
        // measure the text again.
        val textHeight = remember(text, textStyle, textMeasurer) {
            // The block reads no snapshot state, so the height is computed on first read and stays
            // fixed until a remember key changes.
            derivedStateOf {
                measureTextHeight(
                    textMeasurer = textMeasurer,
                    text = text,
                    style = textStyle,
                )
            }
        }

        // Density turns the pixel height into dp here and back into pixels in the layout block, so
        // at density 2.0 a 34 px height becomes 17 dp and then 34 px.
        val textHeightDp = with(LocalDensity.current) { getTextHeight(textHeight).toDp() }

        Image(
            painter = painterResource(id = R.drawable.zuia_ic_ai_sparkles),
            contentDescription = null,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.zuia_vertical_message_padding))
                .testTag("ZuicIcAiTag")
                .layout { measurable, constraints ->
                    val halfTextHeight = textHeightDp.toPx().toInt() / 2
                    // Raising minWidth keeps the icon at least half the text height wide, which is
                    // 17 px for a 34 px text.
                    val placeable = measurable.measure(constraints.copy(minWidth = halfTextHeight))
                    // Centers the icon vertically against the measured text height
                    val offset = halfTextHeight - placeable.height / 2
                    // The layout reports only the icon's own size, so the offset moves the drawing
                    // without changing the room the row gives it. With half height 17 and a 24 px
                    // icon the offset is 5, and an icon taller than the text gets a negative
                    // offset.
                    layout(placeable.width, placeable.height) {
                        placeable.l(0, offset)
                    }
                },
            colorFilter = ColorFilter.tint(iconColor),
        )
        Text(
            text = text,
            modifier = Modifier
                .focusable()
                .padding(
                    start = dimensionResource(id = R.dimen.zuia_horizontal_spacing_xxsmall),
                    top = dimensionResource(id = R.dimen.zuia_vertical_message_padding),
                    end = dimensionResource(id = R.dimen.zuia_horizontal_message_padding),
                    bottom = dimensionResource(id = R.dimen.zuia_vertical_message_padding),
                ),
            color = textColor,
            style = TextStyles.resolve(textStyle),
        )
    }
}

/**
 * Returns the laid-out height in pixels, using the same TextStyles.resolve call as the visible
 * Text but with the text alignment replaced.
 */
private fun measureTextHeight(textMeasurer: TextMeasurer, text: String, style: TextStyle): Int {
    return textMeasurer.measure(
        text = text,
        style = TextStyles.resolve(style.copy(textAlign = TextAlign.Companion.a())),
    ).size.height
}

/**
 * Reading value inside composition records the read, so a later change would recompose the caller.
 */
private fun getTextHeight(heightState: State<Int>): Int = heightState.value
