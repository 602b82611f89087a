/*
 * Defines the fixed set of known therapies, each pairing an AssignedTherapy name and version with
 * a mock JSON resource, plus a preview variant built from any name. findTherapy maps a stored name
 * and version back to one of these, defaulting to IbsTherapy.
 */
package app.config

import app.session2.SessionImages
import com.evratia.android.core.model.AssignedTherapy

sealed class Therapy private constructor(val assignedTherapy: AssignedTherapy, val mockJsonFile: Int) {
    /**
     * The !! throws when the object is first accessed if create returns null for this key and
     * version.
     */
    object IbsTherapy : Therapy(AssignedTherapy.create(AssignedTherapy.TherapyType.IBS.key, "0.82.0")!!, SessionImages.ibs)
    object VulvarPainTherapy : Therapy(AssignedTherapy.create(AssignedTherapy.TherapyType.VulvarPain.key, "0.16.0")!!, SessionImages.vulvarPain)
    object PruritisTherapy : Therapy(AssignedTherapy.create(AssignedTherapy.TherapyType.Pruritis.key, "0.2.0")!!, SessionImages.pruritis)
    object TinnitusTherapy : Therapy(AssignedTherapy.create(AssignedTherapy.TherapyType.Tinnitus.key, "0.6.0")!!, SessionImages.tinnitus)
    object IbsEmTherapy : Therapy(AssignedTherapy.create(AssignedTherapy.TherapyType.IbsEm.key, "0.2.0")!!, SessionImages.ibsEm)
    /**
     * Preview therapies carry -1 as mockJsonFile and compare equal by name alone, so two instances
     * built from the same name are interchangeable.
     */
    class PreviewTherapy(val name: String) : Therapy(AssignedTherapy.create(name, "preview")!!, -1) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PreviewTherapy) return false
            if (name != other.name) return false
            return true
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return "PreviewTherapy(name=$name)"
        }
    }

    companion object {
        fun findTherapy(therapyName: String, therapyVersion: String): Therapy {
            // A "preview" version bypasses the lookup, so any name yields a PreviewTherapy.
            if (therapyVersion == "preview") {
                return PreviewTherapy(therapyName)
            }

            return allTherapies.find { it.assignedTherapy.name == therapyName && it.assignedTherapy.version == therapyVersion } ?: IbsTherapy
        }

        val allTherapies: List<Therapy>
            get() = listOf(
                IbsTherapy,
                VulvarPainTherapy,
                PruritisTherapy,
                TinnitusTherapy,
                IbsEmTherapy,
            )
    }
}
