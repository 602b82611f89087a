/*
 * Mutable holder for one optional GoalsRecord, starting as null.
 */
package goals.records

import app.activity2.Outcome

class RecordHolder : Outcome<GoalsRecord?> {

	override var record: GoalsRecord? = null
}
