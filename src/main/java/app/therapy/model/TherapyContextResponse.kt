package app.therapy.model

import com.evratia.android.api.GetTherapyContextQuery.Style
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import com.evratia.android.apiservice.model.therapy.hydrated.TherapyHydratedModel
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import app.core.result.SessionType

/**
 * Identity fields may be null, but constants and calveLin are non-null raw strings and every
 * list is non-null.
 */
data class TherapyContextResponse(
    val name: String?,
    val title: String?,
    val description: String?,
    val version: String?,
    val constants: String,
    val requirements: List<Requirement>,
    val assessments: List<TherapyHydratedModel>,
    val resourceContent: List<TherapyHydratedModel>,
    val contentStates: List<ContentStateInfo>,
    val calveLin: String,
    val styles: List<Style>,
    val structure: SessionType,
)
