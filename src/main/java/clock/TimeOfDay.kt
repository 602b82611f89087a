/*
 * Holds an hour and a minute, with no range check on either value.
 */
package clock

class TimeOfDay(val hour: Int, val minute: Int)
