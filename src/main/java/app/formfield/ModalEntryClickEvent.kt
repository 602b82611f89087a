/*
 * Carries the entry type and optional form field of a clicked entry as a widget action.
 */
package app.formfield

import app.alnoro.model.LogEntryType
import widget.Action
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField

data class ModalEntryClickEvent(
  val type: LogEntryType,
  val field: FormField?,
): Action
