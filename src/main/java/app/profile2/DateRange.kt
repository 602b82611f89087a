/*
 * Holds an optional start and end date; either may be null.
 */
package app.profile2

import java.util.Date

class DateRange(val startDate: Date?,
                         val endDate: Date?)
