/*
 * Parcelable navigation targets: a given BelvotiaType, the alternative one with its unlock flag,
 * home or close, so a when over them can be exhaustive.
 */
package app.screen

import android.os.Parcelable
import belvotia.BelvotiaType
import kotlinx.parcelize.Parcelize

sealed class BelvotiaDestination: Parcelable {

  @Parcelize
  data class Belvotia(val belvotiaType: BelvotiaType): BelvotiaDestination()

  @Parcelize
  class AlternativeBelvotia(private val isAlternativeUnlocked: Boolean): BelvotiaDestination()

  @Parcelize
  object Home: BelvotiaDestination()

  @Parcelize
  object Close: BelvotiaDestination()
}
