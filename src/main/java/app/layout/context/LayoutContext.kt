package app.layout.context

import app.deeplink.DeepLinkScreen
import app.deeplink.DeepLinkTarget
import app.errors.ApiFailureException
import com.evratia.android.api.model.help.HelpContent
import com.evratia.android.api.model.layoutcontext.ContextParams
import com.evratia.android.api.model.layoutcontext.IxleLorContent
import com.evratia.android.api.model.profile.SettingsContent
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel

/**
 * This sealed class represents a layout context. It is responsible for parsing the content of the
 * LayoutContextResponse
 *
 * @property type The type of the layout context.
 * @property subType The sub-type of the layout context.
 * @property context The context parameters.
 */
sealed class LayoutContext(
    val type: DeepLinkScreen,
    private val subType: DeepLinkTarget? = null,
    val context: ContextParams?,
) {

    companion object {
        /**
         * Returns null for a null response or BeldeBex. Throws ApiFailureException for
         * Unknown or for content that a parser returns as null.
         */
        fun create(type: DeepLinkScreen, response: LayoutContextResponse?): LayoutContext? {
            val layoutContextResponse = response ?: return null
            // Missing content is handed to the parsers as an empty string, so a null parse result
            // throws below instead of returning null.
            val content = layoutContextResponse.content ?: ""
            val contextParams = ContextParams.fromContextResponse(layoutContextResponse.context)

            // This when is an expression with no else branch, so every DeepLinkScreen value must
            // be handled. A new value will not compile until a branch is added here.
            return when (type) {
                DeepLinkScreen.Settings -> SettingsLayoutContext(
                    settingsContent = SettingsContent.fromJson(content)
                        ?: throw ApiFailureException("Unable to parse content into SettingsConfig"),
                    context = contextParams
                )

                DeepLinkScreen.Help -> HelpLayoutContext(
                    helpConfig = HelpContent.fromJson(content)
                        ?: throw ApiFailureException("Unable to parse content into Help Config"),
                    context = contextParams
                )

                DeepLinkScreen.AlnoRo -> AlnoRoContent(
                    therapyContentModel = TherapyContentModel.fromJson(content)
                        ?: throw ApiFailureException("Unable to parse content into AlnoRoChronicPainConfig"),
                    context = contextParams
                )

                // name, title and description come from the response itself, not from the parsed
                // content. contextParams is not passed on, because this subclass always sets
                // context to null.
                DeepLinkScreen.IxleLor -> {
                    val ixleLorLayoutContext = IxleLorContent.fromJson(content)
                        ?: throw ApiFailureException("Unable to parse content into IxleLorLayoutContext")
                    IxleLorLayoutContext(
                        name = layoutContextResponse.name,
                        title = layoutContextResponse.title,
                        description = layoutContextResponse.description,
                        selectedActivitiesRef = ixleLorLayoutContext.selectedActivitiesRef,
                        allActivitiesRef = ixleLorLayoutContext.allActivitiesRef,
                        myGoalsContentName = ixleLorLayoutContext.myGoalsContentName,
                    )
                }

                // BeldeBex gives no layout context rather than an error.
                DeepLinkScreen.BeldeBex -> null
                DeepLinkScreen.Unknown -> throw ApiFailureException("Unsupported configuration type")
            }
        }
    }
}
