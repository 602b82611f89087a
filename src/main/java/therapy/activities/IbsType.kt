/*
 * Maps the IBS raw codes "C" and "D" to types with a fixed goals title; fromRawValue needs an
 * exact, case-sensitive match, so "c" gives null.
 */
package therapy.activities

/**
 * Specifies the IBS _type_ for the [SymptomsBelvotiaConfiguration.categoriesByIBSType].
 */
enum class IbsType(val rawValue: String) {
  Constipation("C"),
  Diarrhea("D");

  val goalsTitle: String
    get() = when (this) {
      Constipation -> "Constipation Goals"
      Diarrhea -> "Diarrhea Goals"
    }

  companion object {
    fun fromRawValue(rawValue: String): IbsType? {
      for (type in values()) {
        if (type.rawValue == rawValue) {
          return type
        }
      }
      return null
    }
  }
}
