package arguments

/**
 * The extras keys that an activity launch carries.
 */
enum class ActivityArguments(val key: String) {
    CategoryKey("categoryKey")
}
