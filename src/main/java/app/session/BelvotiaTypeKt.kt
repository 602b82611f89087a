package app.session

import belvotia.BelvotiaType

/**
 * Only SymptomsBelvotia gives true; every other type gives false.
 */
val BelvotiaType.isSymptomsBelvotia get() = this == BelvotiaType.SymptomsBelvotia
