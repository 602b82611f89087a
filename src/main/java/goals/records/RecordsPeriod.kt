/*
 * Config payload pairing a start date with a list of goal records.
 */
package goals.records

import app.activity2.ConfigPayload
import java.util.Date

internal class RecordsPeriod(
	val validStartDate: Date,
	val records: List<GoalsRecord>
) : ConfigPayload
