/*
 * Each component kind carries its string key in rawValue, for example RxPeriod maps to
 * prescriptionPeriod.
 */
package app.prescription

enum class ComponentType (
    val rawValue: String,
) {
    RxPeriod(rawValue = "prescriptionPeriod"),
    TriggeredBanner(rawValue = "triggeredBanner"),
    Description(rawValue = "description"),
    MenuItem(rawValue = "menuItem"),
    RxExpiration(rawValue = "prescriptionExpiration"),
    TextCell(rawValue = "textCell"),
    Button(rawValue = "button"),
}
