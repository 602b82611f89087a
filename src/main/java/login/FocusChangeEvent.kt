/*
 * Focus change on a personal field, tagged with its own id.
 */
package login

import java.util.UUID

/**
 * The random default id keeps two events for the same field unequal.
 */
data class FocusChangeEvent(val fieldChanged: PersonalField, val uuid: UUID = UUID.randomUUID())
