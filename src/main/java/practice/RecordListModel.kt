/*
 * ConfigPayload that carries the selection items read for one subtype.
 */
package practice

import app.activity2.ConfigPayload
import selection.SelectionItem

class RecordListModel(
    val records: List<SelectionItem>
) : ConfigPayload
