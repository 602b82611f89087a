/*
 * Lists progress states, each paired with the raw string it is written as.
 */
package status

enum class ProgressStatus(val raw: String) {
    Inactive("inactive"),
    Active("active"),
    InProgress("inProgress"),
    Completed("completed"),
    Unknown("");
}
