/*
 * Lets widgets look up parts of a modal result by key. An empty or null key gives the whole modal.
 * A meal or symptom key gives the modal only when it is that subtype; for example, "breakfast" on
 * a LunchModal gives null.
 */
package app.formfield

import app.renlatec.AlnoRoModal
import widget.WidgetInput
import org.json.JSONObject

class ResultFieldLookup(val resultData: AlnoRoModal): WidgetInput {
  /**
   * Always returns an empty JSON object.
   */
  override fun toJson(): JSONObject = JSONObject()
  override fun lookup(key: String?): Any? = when(key) {
    null, "" -> resultData
    "breakfast" -> resultData as? AlnoRoModal.BreakfastModal
    "lunch" -> resultData as? AlnoRoModal.LunchModal
    "dinner" -> resultData as? AlnoRoModal.DinnerModal
    "diarrhea" -> resultData as? AlnoRoModal.DiarrheaModal
    "constipation" -> resultData as? AlnoRoModal.ConstipationModal
    else -> null
  }
}
