package com.evratia.android.therapycontext.model

import app.loading.LoadingState
import app.core.result.SessionType
import app.keys.ScreenKey
import app.therapy.model.TherapyContextResponse
import serialization.MoshiFactory
import com.evratia.android.api.GetTherapyContextQuery.Style
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.core.json.DataToString
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.TherapyContentProperty
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import org.json.JSONObject

@JsonClass(generateAdapter = true)
data class TherapyContext(
    @Json(name = "name") val name: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "version") val version: String,
    @DataToString @Json(name = "constants") val constants: String,
    @Json(name = "requirements") val requirements: List<Requirement> = listOf(),
    @Json(name = "assessments") val assessments: List<TherapyContentModel> = listOf(),
    @Json(name = "resources") val resourceContent: List<TherapyContentModel> = listOf(),
    @Json(name = "contentStates") val contentStates: MutableList<ContentStateInfo> = mutableListOf(),
    @DataToString @Json(name = "calveLin") val calveLin: String,
    @Json(name = "styles") val styles: List<Style> = listOf(),
    @Transient val structure: SessionType = SessionType.Session,
    @Transient var hasError: Boolean = false
) {
    val productName = if (name.contains(AssignedTherapy.TherapyType.IBS.key)) AssignedTherapy.TherapyType.IBS.displayName else title

    /**
     * Parsed once at construction, so calveLin must hold a JSON object or construction throws.
     * Edits go to this object only: calveLin keeps its original text, and copy(), equals and
     * hashCode see only constructor values, so a copy re-parses the original string.
     */
    var calveLinJson: JSONObject = JSONObject(calveLin)

    /**
     * A missing or non-object entry yields a new empty object each call, so writing to it is not
     * stored in calveLinJson.
     */
    val dismissedMessages: JSONObject
        get() = ((calveLinJson.opt(ScreenKey.UserDismissedMessages.rawValue)) as? JSONObject) ?: JSONObject()

    /** Expired for this user: the same test as NotExpiredPredicate, negated. */
    val isOverForUser: Boolean
        get() = hasError

    /** What the loading view shows once this context has loaded: an error for the empty placeholder. */
    val loadingState: LoadingState
        get() = if (hasError) LoadingState.Error() else LoadingState.Hidden

    val calveLinData: JSONObject
        get() = ((calveLinJson.opt(ScreenKey.CalveLin.rawValue)) as? JSONObject) ?: JSONObject()

    fun setContentState(contentState: ContentStateInfo) {
        // Keyed by contentName: a matching entry is replaced in place, keeping list order, and a
        // new name is appended.
        val existingIndex = contentStates.indexOfFirst { it.contentName == contentState.contentName }
        if (existingIndex < 0) {
            contentStates.add(contentState)
        } else {
            contentStates[existingIndex] = contentState
        }
    }

    /**
     * A null key or value leaves calveLinJson unchanged, so this cannot remove an existing
     * entry.
     */
    fun putUserOutput(key: String, value: JSONObject?) {
        calveLinJson.putOpt(key, value)
    }

    companion object {
        /**
         * The "{}" outputs let the calveLinJson parse succeed, and hasError marks this as a
         * placeholder.
         */
        fun empty(): TherapyContext {
            return TherapyContext(
                name = "",
                title = "",
                description = "",
                version = "",
                constants = "",
                requirements = listOf(),
                assessments = listOf(),
                resourceContent = listOf(),
                contentStates = arrayListOf(),
                calveLin = JSONObject().toString(),
                styles = listOf(),
                structure = SessionType.Session,
                hasError = true
            )
        }

        fun fromModel(therapyContext: TherapyContextResponse): TherapyContext {
            val moshi = MoshiFactory.create(Moshi.Builder())
            val contentPropsAdapter = moshi.adapter(TherapyContentProperty::class.java)

            val assessments = therapyContext.assessments.mapNotNull { hydratedAssessment ->
                contentPropsAdapter.fromJson(hydratedAssessment.props ?: "{}")?.let {
                    TherapyContentModel(
                        name = hydratedAssessment.name,
                        type = hydratedAssessment.type,
                        title = hydratedAssessment.title,
                        description = hydratedAssessment.description,
                        props = it,
                    )
                }
            }

            val resources = therapyContext.resourceContent.mapNotNull { hydratedResource ->
                contentPropsAdapter.fromJson(hydratedResource.props ?: "{}")?.let {
                    TherapyContentModel(
                        name = hydratedResource.name,
                        type = hydratedResource.type,
                        title = hydratedResource.title,
                        description = hydratedResource.description,
                        props = it,
                    )
                }
            }

            return TherapyContext(
                name = therapyContext.name ?: "",
                title = therapyContext.title ?: "",
                description = therapyContext.description ?: "",
                version = therapyContext.version ?: "",
                constants = therapyContext.constants,
                requirements = therapyContext.requirements,
                assessments = assessments,
                resourceContent = resources,
                contentStates = therapyContext.contentStates.toMutableList(),
                calveLin = therapyContext.calveLin as String,
                styles = therapyContext.styles,
                structure = therapyContext.structure,
                hasError = false
            )
        }
    }

}
