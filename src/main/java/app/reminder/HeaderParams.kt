package app.reminder

/** What a header shows: its text, the part of it drawn bold, and whether it is highlighted. */
data class HeaderParams(
    val highlightedString: Boolean?,
    val text: String?,
    val bold: String?,
    val typography: HeaderStyle
)
