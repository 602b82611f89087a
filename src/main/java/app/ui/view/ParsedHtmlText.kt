package app.ui.view

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.html.render.DisplayContent2 as DisplayContent
import app.html.render.HtmlDisplayModel
import app.typography.withAltFont
import app.typography.withBaseFont
import app.typography.withItalic
import app.typography.withLineHeight
import app.typography.withTextDecoration

/**
 * Annotation tag that ties underlined ranges to their href; it is private to this file, so only
 * this file writes or reads it.
 */
private val urlTag = "URL"

/**
 * Composable function that displays parsed HTML text with interactive links.
 *
 * Processes display contents from the HtmlDisplayModel, extracting text spans with
 * formatting (bold, italic, underline) and interactive URL links. Supports callbacks
 * for layout changes and link clicks.
 *
 * @param parsedHtml The HtmlDisplayModel to render.
 * @param modifier Optional modifier for styling.
 * @param color The text color.
 * @param fontSize The font size (defaults to unspecified).
 * @param fontStyle Optional font style.
 * @param fontWeight Optional font weight.
 * @param fontFamily Optional font family.
 * @param letterSpacing The letter spacing (defaults to unspecified).
 * @param textDecoration Optional text decoration.
 * @param textAlign Optional text alignment.
 * @param lineHeight The line height (defaults to unspecified).
 * @param overflow The text overflow behavior.
 * @param softWrap Whether to enable soft wrapping (defaults to true).
 * @param maxLines The maximum number of lines (defaults to Int.MAX_VALUE).
 * @param inlineContent Map of inline content composables (defaults to empty).
 * @param onTextLayout Callback invoked when text layout changes.
 * @param textStyle The text style (defaults to LocalTextStyle.current).
 * @param linkClicked Callback invoked when a link is clicked.
 */
@Composable
fun ParsedHtmlText(
  parsedHtml: HtmlDisplayModel,
  modifier: Modifier = Modifier,
  color: Color = Color.Unspecified,
  fontSize: TextUnit = TextUnit.Unspecified,
  fontStyle: FontStyle? = null,
  fontWeight: FontWeight? = null,
  fontFamily: FontFamily? = null,
  letterSpacing: TextUnit = TextUnit.Unspecified,
  textDecoration: TextDecoration? = null,
  textAlign: TextAlign? = null,
  lineHeight: TextUnit = TextUnit.Unspecified,
  overflow: TextOverflow = TextOverflow.Clip,
  softWrap: Boolean = true,
  maxLines: Int = Int.MAX_VALUE,
  inlineContent: Map<String, InlineTextContent> = emptyMap(),
  onTextLayout: (TextLayoutResult) -> Unit = {},
  textStyle: TextStyle = LocalTextStyle.current,
  linkClicked: (String) -> Unit,
) {
  // TokenContent items are dropped here, so they add neither text nor a line break to the output.
  val spannable =
    parsedHtml
      .displayContents
      .mapNotNull { content ->
        when (content) {
          is DisplayContent.TextContent -> content.value
          is DisplayContent.StyledContent -> content.value
          is DisplayContent.TokenContent -> null
        }
      }

  // Items are joined with newlines. For example, "ab" and "cd" give "ab\ncd", and "cd" starts at
  // offset 3.
  val annotated = buildAnnotatedString {
    // start building annotated string
    append(spannable.joinToString("\n"))

    // span positions are relative to their own spannable; shift them into the joined text
    var contentStart = 0
    // Every span object is fetched, but only StyleSpan and UnderlineSpan are turned into styles or
    // annotations.
    spannable.forEach { span ->
      span
        .getSpans(0, span.length, Object::class.java)
        .takeIf { it.isNotEmpty() }
        ?.forEach { item ->
          val spanStart = span.getSpanStart(item)
          val spanEnd = span.getSpanEnd(item)
          // For example, a span at 0..2 in an item that starts at 3 maps to 3..5 in the joined
          // text.
          val start = contentStart + spanStart
          val end = contentStart + spanEnd
          // Any other span type, and any StyleSpan style other than bold, italic or bold-italic,
          // is skipped.
          when (item) {
            is StyleSpan ->
              when (item.style) {
                Typeface.BOLD ->
                  addStyle(textStyle.withBaseFont().toSpanStyle(), start, end)

                Typeface.BOLD_ITALIC ->
                  addStyle(textStyle.withBaseFont().withItalic().toSpanStyle(), start, end)

                Typeface.ITALIC ->
                  addStyle(textStyle.withItalic().toSpanStyle(), start, end)
              }

            is UnderlineSpan -> {
              // The underlined text is the key into the href map, so links with identical text
              // resolve to the same href.
              val text = span.subSequence(spanStart, spanEnd).toString()
              // Underlined text missing from the map is still annotated, using a fallback value.
              val type = parsedHtml.hrefMap[text] ?: ""
              addStringAnnotation(
                tag = urlTag,
                annotation = type,
                start = start,
                end = end,
              )
              // Every UnderlineSpan gets link styling, whether or not an href was found for it.
              addStyle(textStyle.withAltFont().withTextDecoration().toSpanStyle(), start, end)
            }
          }
        }
      // The extra one accounts for the newline separator that joinToString adds after each item.
      contentStart += span.length + 1
    }
  }

  // The layout is kept across recompositions so that taps can be mapped from a position to a
  // character offset.
  val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

  // Stores the latest layout before forwarding it to the caller's callback.
  val handleTextLayout: (TextLayoutResult) -> Unit = {
    layoutResult.value = it
    onTextLayout(it)
  }

  // helper fun for handling link clicks
  val onOffset: (Int) -> Unit = { offset ->
    annotated.getStringAnnotations(urlTag, offset, offset).firstOrNull()?.also { link -> linkClicked(link.item) }
  }

  val hrefList = parsedHtml.hrefMap.values

  // Keyed on onOffset so the gesture handler uses the current annotated text.
  val pressIndicator =
    Modifier.pointerInput(onOffset) {
      // Taps that arrive before the first layout are ignored, because no position can be mapped
      // yet.
      detectTapGestures { offset ->
        layoutResult.value?.let { layout -> onOffset(layout.getOffsetForPosition(offset)) }
      }
    }

  // When the model has no hrefs, no tap handler is attached to the text.
  val textModifier = if (hrefList.isNotEmpty()) modifier.then(pressIndicator) else modifier

  // renders the text
  Text(
    text = annotated,
    modifier = textModifier,
    color = color,
    fontSize = fontSize,
    fontStyle = fontStyle,
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    letterSpacing = letterSpacing,
    textDecoration = textDecoration,
    textAlign = textAlign,
    lineHeight = lineHeight,
    overflow = overflow,
    softWrap = softWrap,
    maxLines = maxLines,
    inlineContent = inlineContent,
    onTextLayout = handleTextLayout,
    style = textStyle,
  )
}
