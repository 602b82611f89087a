/*
 * Maps module strings to module constants, and each module to a deep-link target. fromRawValue
 * matches raw exactly and case-sensitively, and falls back to Default for null or unmatched input.
 * For example, "pruritus-sd" gives PruritusAlnoRo and then AlnoRoPruritus, while "Pruritus-sd"
 * gives Default and then DeepLinkTarget.Unknown.
 */
package app.activity2

import app.deeplink.DeepLinkTarget

/**
 * A list of possible modules within the app
 */
enum class ModuleType(val raw: String) {
    Default("default"),
    VulvarPainAlnoRo("v-pain-sd"),
    PruritusAlnoRo("pruritus-sd"),
    Relaxation("relaxation"),
    PainManagement("painManagement"),
    SexualFunctioning("sexualFunctioning"),
    First("first"),
    Second("second"),
    Third("third"),
    Approach("approach");

    /**
     * The when is exhaustive, so each new module must be given a target here before the code
     * compiles.
     */
    fun toContentKind(): DeepLinkTarget {
        return when (this) {
            VulvarPainAlnoRo -> DeepLinkTarget.AlnoRoVpain
            PruritusAlnoRo -> DeepLinkTarget.AlnoRoPruritus
            Relaxation -> DeepLinkTarget.IxleLorRelaxation
            PainManagement -> DeepLinkTarget.IxleLorPain
            SexualFunctioning -> DeepLinkTarget.IxleLorSexualFunc
            First -> DeepLinkTarget.First
            Second -> DeepLinkTarget.Second
            Third -> DeepLinkTarget.Third
            Approach -> DeepLinkTarget.Approach
            Default -> DeepLinkTarget.Unknown

        }
    }

    companion object {
        fun fromRawValue(rawValue: String?): ModuleType =
                values().firstOrNull { it.raw == rawValue } ?: ModuleType.Default
    }
}
