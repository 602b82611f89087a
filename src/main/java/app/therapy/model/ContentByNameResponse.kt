/*
 * Holds content fetched by name; only description and props may be null.
 */
package app.therapy.model

data class ContentByNameResponse(
    val name: String,
    val type: String,
    val title: String,
    val description: String?,
    val props: String?,
)
