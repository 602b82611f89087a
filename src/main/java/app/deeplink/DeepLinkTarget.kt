/*
 * Each case pairs a deep link target with the raw string held in rawValue.
 */
package app.deeplink

/**
 * # DeepLinkTarget
 *
 * This enum contains deep link anker.
 */
enum class DeepLinkTarget(val rawValue: String) {
  IxleLorPain("painManagement"),
  IxleLorSexualFunc("sexualFunctioning"),
  IxleLorRelaxation("relaxation"),
  AlnoRoVpain("v-pain-sd"),
  AlnoRoPruritus("pruritus-sd"),
  First("first"),
  Second("second"),
  Third("third"),
  Approach("approach"),
  Unknown("");
}
