package app.recordflow

import selnoto.alternative.AltSelnoToInput

/**
 * A lesson's request for alternative thought records: how many entries it assigns, and the
 * situation that the lesson's outputs already filled in.
 */
class AssignedEntriesAndInput(val numberOfEntriesAssigned: Int, val input: AltSelnoToInput)
