/*
 * States of an add or edit session, from pending to resolved or NONE.
 */
package app.coordinator

enum class RecordEditState {
    ADD_PENDING,
    EDIT_PENDING,
    ADDED_RECORD,
    EDITED_RECORD,
    NONE
}
