/*
 * Declares a two-value enum with no fields or methods.
 */
package app.model

enum class ObservationType{
    Belvotia, AlnoRo
}
