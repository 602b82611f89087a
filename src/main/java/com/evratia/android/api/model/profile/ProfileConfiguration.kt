/*
 * Models a profile layout as an ordered list of ProfileItem entries plus an optional settings
 * block, and loads it or requirement lists from text that TherapyLabelResolver returns for the
 * assigned therapy's name. fromJson builds a fresh Moshi through buildProfileMoshi on every call
 * and passes the fromJsonOrNull result straight through, so callers must handle null. loadDefault
 * builds on fromJson and turns any absence into an exception.
 */
package com.evratia.android.api.model.profile

import android.content.Context
import app.core.livedata.fromJsonOrNull
import app.errors.ApiFailureException
import app.rx.buildProfileMoshi
import app.rx.parseRequirementList
import apiservice.flow.TherapyLabelResolver
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.core.model.AssignedTherapy
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
class ProfileConfiguration(
    @Json(name = "items") val items: List<ProfileItem>,
    @Json(name = "settings") val settingConfig: SettingsContent?
) {
    companion object {
        fun fromJson(json: String) : ProfileConfiguration? {
            val moshiAdapter = Moshi.Builder().buildProfileMoshi().adapter(ProfileConfiguration::class.java)
            return moshiAdapter.fromJsonOrNull(json)
        }

        /**
         * Throws ApiFailureException both when the resolver returns no text and when that text
         * fails to parse, so a caller never receives null.
         */
        fun loadDefault(context: Context, assignedTherapy: AssignedTherapy) : ProfileConfiguration {
            val resolver = TherapyLabelResolver()
            val defaultConfig = resolver.getTherapyLabel(assignedTherapy.name, context)

            if (defaultConfig != null) {
                val parsed = fromJson(defaultConfig)
                if (parsed != null) {
                    return parsed
                }
            }

            throw ApiFailureException("Cannot parse default config for ${assignedTherapy.name}")
        }

        fun loadRequirements(context: Context, assignedTherapy: AssignedTherapy) : List<Requirement> {
            val resolver = TherapyLabelResolver()
            // A null getIbsLabel result gives an empty list, whereas loadRequirementsOrNull below
            // returns null for a missing getTherapySubtitle result, so callers there can tell
            // absent from empty.
            val configValue = resolver.getIbsLabel(assignedTherapy.name, context) ?: return emptyList()
            return configValue.parseRequirementList()
        }

        fun loadRequirementsOrNull(context: Context, assignedTherapy: AssignedTherapy) : List<Requirement>? {
            val resolver = TherapyLabelResolver()
            val configValue = resolver.getTherapySubtitle(assignedTherapy.name, context) ?: return null
            return configValue.parseRequirementList()
        }
    }
}
