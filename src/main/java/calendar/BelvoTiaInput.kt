package calendar

import belvotia.BelvotiaType

/**
 * Holds only the belvotia type, so equality compares that type alone.
 */
data class BelvoTiaInput(val type: BelvotiaType)
