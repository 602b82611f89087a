package input

import belvotia.BelvotiaType

/**
 * What a goal sheet flow edits: the belvotia type (and whether its goals are grouped by category),
 * plus the custom goal text typed so far, which the goal pages set and clear.
 */
class BelvotiaInput(val activityType: BelvotiaType, val useCategories: Boolean) {
    private var value: String? = null

    fun getValue(): String? = value

    fun setValue(value: String?) {
        this.value = value
    }
}
