package app.reminder

/** The heading level a header is drawn in. */
enum class HeaderStyle {
    H1,
    H2,
    H3
}
