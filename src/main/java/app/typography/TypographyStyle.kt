/*
 * Names the app's text styles and ties each to a hyphenated raw string. fromRawValue turns a raw
 * string back into an entry, and TextStyleMappings then resolves that entry to a concrete style.
 */
package app.typography

enum class TypographyStyle(private val rawValue: String) {
    Heading1("heading-1"),
    Heading2("heading-2"),
    Heading3("heading-3"),
    Title2("title-2"),
    Title("title"),
    Heading4("heading-4"),
    Subheading1("subheading-1"),
    Subheading2("subheading-2"),
    TextLink("text-link"),
    Buttons("buttons"),
    ButtonsSmall("buttons-small"),
    Body("body"),
    BodyBold("body-bold"),
    BodyLink("body-link"),
    BodyItalic("body-italic"),
    Caption("caption"),
    Footnote("footnote"),
    FootnoteBold("footnote-bold"),
    /**
     * fromRawValue also accepts "eyebrow-light" for this entry.
     */
    EyebrowLight("eyebrow-ligt"),
    EyebrowDark("eyebrow-dark"),
    Legal("legal"),
    Dates("dates");

    fun getRawValue(): String {
        return rawValue
    }

    companion object {
        // Unknown raw values fall back to Title.
        fun fromRawValue(value: String): TypographyStyle {
            // Exact, case-sensitive scan in declaration order, so "Body" does not match body.
            for (textStyle in TypographyStyle.values()) {
                if (textStyle.getRawValue() == value) {
                    return textStyle
                }
            }
            if (value == "eyebrow-light") {
                return EyebrowLight
            }
            // Any unmatched string yields Title rather than an error.
            return Title
        }
    }
}
