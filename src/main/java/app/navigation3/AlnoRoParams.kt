/*
 * Holds two optional names, entry content and variant, for the AlnoRo flow.
 */
package app.navigation3

data class AlnoRoParams(val entryContentName: String?, val variantName: String?)
