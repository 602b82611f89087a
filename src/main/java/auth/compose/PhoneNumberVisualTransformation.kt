package auth.compose

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Draws up to ten raw digits as a US number, "5551234567" as "(555) 123-4567"; the stored text
 * keeps the digits alone.
 */
class PhoneNumberVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        val out = StringBuilder()
        // originalToTransformed[i] is where raw character i lands in the drawn text.
        val originalToTransformed = IntArray(digits.length + 1)
        digits.forEachIndexed { i, c ->
            when (i) {
                0 -> out.append('(')
                3 -> out.append(") ")
                6 -> out.append('-')
            }
            originalToTransformed[i] = out.length
            out.append(c)
        }
        originalToTransformed[digits.length] = out.length
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = originalToTransformed[offset]

            override fun transformedToOriginal(offset: Int): Int =
                originalToTransformed.indexOfFirst { it >= offset }.takeIf { it >= 0 } ?: digits.length
        }
        return TransformedText(AnnotatedString(out.toString()), offsetMapping)
    }
}
