package app.config

/**
 * Different regions or markets supported by the app.
 */
enum class Region {
    USCOMMERCIAL,
    USRESEARCH,
    USTINNITUS,
    UK,
    DE;

    /**
     * USTINNITUS counts as commercial too; USRESEARCH, UK and DE do not.
     */
    val isCommercial get() = this == USCOMMERCIAL || this == USTINNITUS
}
