/*
 * Models the therapies assigned to a user as a closed set of subclasses, each taking its
 * serialized name key and display name from TherapyType. The factory's create maps a name string
 * to the matching subclass and turns the optional structure string into a SessionType. Any name it
 * does not match falls back to the shared UnknownTherapy.
 */
package com.evratia.android.core.model

import com.evratia.android.api.UserInput
import com.squareup.moshi.Json
import app.core.result.SessionType

sealed class AssignedTherapy(
  @Json(name = "name") val name: String,
  @Json(name = "version") val version: String,
  @Transient val therapyStructure: SessionType,
  @Transient val displayName: String
) {

  // / Enumeration of all possible therapy types.
  // / Used to create different therapy objects from string value parsed from therapy's name field.
  // / If therapy name field is unknown, therapy is considered to be of `unknown` type.
  enum class TherapyType(val key: String, val displayName: String) {
    IBS("ibs-m3-therapy", "Evratia for IBS"),
    VulvarPain("vulvar-pain-therapy", "Evratia Vulvar Pain"),
    Pruritis("pruritus-therapy", "Evratia Pruritis"),
    Tinnitus("tinnitus-therapy", "Evratia Tinnitus"),
    Mock("ibs-mock", "Evratia Mock"),
    IbsEm("ibs-em-therapy", "Evratia IBS (EM)"),
    Unknown("unknown", "Evratia");

    companion object {
      /**
       * Matches the key exactly and case-sensitively; e.g. "tinnitus-therapy" gives Tinnitus,
       * while "Tinnitus" or "" gives Unknown.
       */
      fun fromKey(name: String): TherapyType {
        return when (name) {
          IBS.key -> IBS
          VulvarPain.key -> VulvarPain
          Pruritis.key -> Pruritis
          Tinnitus.key -> Tinnitus
          Mock.key -> Mock
          IbsEm.key -> IbsEm
          else -> Unknown
        }
      }
    }


  }

  class IbsTherapy(version: String, therapyStructure: String?) :
    AssignedTherapy(
      TherapyType.IBS.key,
      version,
      SessionType.fromRawValue(therapyStructure),
      TherapyType.IBS.displayName
    )

  class VulvarPainTherapy(version: String, therapyStructure: String?) :
    AssignedTherapy(
      TherapyType.VulvarPain.key,
      version,
      SessionType.fromRawValue(therapyStructure),
      TherapyType.VulvarPain.displayName
    )

  class PruritisTherapy(version: String, therapyStructure: String?) :
    AssignedTherapy(
      TherapyType.Pruritis.key,
      version,
      SessionType.fromRawValue(therapyStructure),
      TherapyType.Pruritis.displayName
    )

  class TinnitusTherapy(version: String, therapyStructure: String?) :
    AssignedTherapy(
      TherapyType.Tinnitus.key,
      version,
      SessionType.fromRawValue(therapyStructure),
      TherapyType.Tinnitus.displayName
    )

  /**
   * This is the only subclass that passes its TherapyType to SessionType.fromRawValue along with
   * the raw structure.
   */
  class IbsEmTherapy(version: String, therapyStructure: String?) :
    AssignedTherapy(
      TherapyType.IbsEm.key,
      version,
      SessionType.fromRawValue(therapyStructure, TherapyType.IbsEm),
      TherapyType.IbsEm.displayName
    )

  // Mock therapies carry the unknown therapy's key and display name.
  class MockTherapy(version: String, therapyStructure: String?) :
    AssignedTherapy(
      TherapyType.Unknown.key,
      version,
      SessionType.fromRawValue(therapyStructure),
      TherapyType.Unknown.displayName
    )

  /**
   * A single shared instance whose version is fixed at "0.0.0" and whose structure is
   * SessionType.Session, whatever the input was.
   */
  object UnknownTherapy :
    AssignedTherapy(
      TherapyType.Unknown.key,
      "0.0.0",
      SessionType.Session,
      TherapyType.Unknown.displayName
    )


  companion object AssignedTherapyFactory {
    // Forwards only name and version, so therapyStructure takes its null default.
    fun fromApiModel(assignedTherapy: UserInput.AssignedTherapy2): AssignedTherapy? {
      return create(assignedTherapy.name, assignedTherapy.version)
    }


    // Never returns null despite the nullable type, because every branch yields an instance. Any
    // name outside the listed keys, including "unknown" itself, gets UnknownTherapy, and its
    // version is discarded.
    fun create(
      name: String,
      version: String,
      therapyStructure: String? = null
    ): AssignedTherapy? {
      return when (name) {
        TherapyType.IBS.key -> IbsTherapy(version, therapyStructure)
        TherapyType.VulvarPain.key -> VulvarPainTherapy(version, therapyStructure)
        TherapyType.Pruritis.key -> PruritisTherapy(version, therapyStructure)
        TherapyType.Tinnitus.key -> {
          TinnitusTherapy(version, therapyStructure)
        }

        TherapyType.IbsEm.key -> IbsEmTherapy(version, therapyStructure)
        TherapyType.Mock.key -> MockTherapy(version, therapyStructure)
        else -> UnknownTherapy
      }
    }
  }
}
