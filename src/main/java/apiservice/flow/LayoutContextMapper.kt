package apiservice.flow

import android.content.Context
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import com.evratia.android.core.json.DataToStringAdapter
import com.evratia.android.core.model.AssignedTherapy
import com.squareup.moshi.Moshi
import app.config.Region
import app.deeplink.DeepLinkScreen
import app.deeplink.DeepLinkTarget
import app.therapy.input.LayoutContextInput
import app.activity2.ModuleType
import support.StringIds
import app.core.livedata.fromJsonOrNull
import app.core.livedata.readRawResource

/**
 * LayoutContextMapper reads resource file based on therapy type and also configuration subtype provided.
 */
class LayoutContextMapper {

    /**
     * Returns the appropriate title resource ID for the given therapy and region.
     *
     * @param input The configuration input containing [DeepLinkScreen] and any optional [DeepLinkTarget].
     * @param therapy The user's assigned therapy.
     * @param region The region determines which resource file to read the res id from.
     * @return The resource ID to use for the screen title, or null if there is none.
     */
    fun resolveTitleRes(
        input: LayoutContextInput,
        therapy: AssignedTherapy,
        region: Region
    ): Int? {
        // This when is an expression with no else, so a new DeepLinkScreen value will not compile
        // until it gets a branch here.
        return when (input.configurationType) {
            DeepLinkScreen.Settings -> when (therapy) {
                is AssignedTherapy.IbsTherapy, is AssignedTherapy.IbsEmTherapy -> when (region) {
                    Region.USCOMMERCIAL -> StringIds.settings_para_ibs_us
                    Region.UK -> StringIds.settings_para_ibs_uk
                    Region.DE -> StringIds.settings_para_ibs_de
                    // The two extra US regions reuse the US IBS resource.
                    Region.USTINNITUS, Region.USRESEARCH -> StringIds.settings_para_ibs_us
                }

                is AssignedTherapy.VulvarPainTherapy, is AssignedTherapy.PruritisTherapy, is AssignedTherapy.TinnitusTherapy -> when (region) {
                    // These therapies have no settings title in these regions.
                    Region.USCOMMERCIAL, Region.UK, Region.DE -> null

                    Region.USTINNITUS, Region.USRESEARCH -> StringIds.settings_para_generic_us
                }

                is AssignedTherapy.MockTherapy, is AssignedTherapy.UnknownTherapy -> null
            }

            DeepLinkScreen.Help -> StringIds.settings_title_help_center

            DeepLinkScreen.BeldeBex -> StringIds.daily_practice_info_title

            // Any other subtype, including null, maps to Default, and resIdForSubType turns
            // Default into null.
            DeepLinkScreen.IxleLor -> resIdForSubType(when (input.configurationSubType) {
                DeepLinkTarget.IxleLorPain -> ModuleType.PainManagement
                DeepLinkTarget.IxleLorRelaxation -> ModuleType.Relaxation
                DeepLinkTarget.IxleLorSexualFunc -> ModuleType.SexualFunctioning
                DeepLinkTarget.First -> ModuleType.First
                DeepLinkTarget.Second -> ModuleType.Second
                DeepLinkTarget.Third -> ModuleType.Third
                DeepLinkTarget.Approach -> ModuleType.Approach
                else -> ModuleType.Default
            })

            // Targets are listed one by one instead of using else, so a new DeepLinkTarget forces
            // a decision here.
            DeepLinkScreen.AlnoRo -> when (input.configurationSubType) {
                DeepLinkTarget.AlnoRoVpain -> StringIds.vpain_edit_dialog_title
                DeepLinkTarget.AlnoRoPruritus -> StringIds.pruritus_questionnaire_title
                DeepLinkTarget.IxleLorPain,
                DeepLinkTarget.IxleLorRelaxation,
                DeepLinkTarget.IxleLorSexualFunc,
                DeepLinkTarget.First,
                DeepLinkTarget.Second,
                DeepLinkTarget.Third,
                DeepLinkTarget.Approach,
                DeepLinkTarget.Unknown,
                null -> null
            }

            DeepLinkScreen.Unknown -> null
        }
    }

    /**
     * Loads and returns the layout context for the given configuration input, therapy, and region.
     *
     * @param input The configuration input containing [DeepLinkScreen] and any optional [DeepLinkTarget].
     * @param context The Android context used to resolve raw resources.
     * @return The parsed [LayoutContextResponse] object, or null if not found or parsing fails.
     */
    fun loadLayoutContext(
        input: LayoutContextInput,
        context: Context,
    ): LayoutContextResponse? {
        val therapy = AssignedTherapy.create(input.therapyName, input.therapyVersion)!!
        // Region is always USCOMMERCIAL, whatever the input. uppercase gives "USCOMMERCIAL", which
        // must match an enum constant name, or valueOf throws IllegalArgumentException.
        val region = Region.valueOf("usCommercial".uppercase())
        // With USCOMMERCIAL, Settings resolves only for IBS therapies. Other therapies give null
        // here.
        val titleRef = resolveTitleRes(input, therapy, region)
        // When there is no title resource, nothing is read and null is returned.
        return titleRef?.let {
            // The resolved title id is also the raw resource read as the layout JSON.
            val json = titleRef.readRawResource(context)
            val mapData = Moshi.Builder().add(DataToStringAdapter()).build()
                .adapter(LayoutContextResponse::class.java).fromJsonOrNull(json)
            mapData
        }
    }

    /**
     * Maps a module type to its title resource id; modules without a title yield null.
     */
    private fun resIdForSubType(subType: ModuleType): Int? = when (subType) {
        ModuleType.PainManagement -> StringIds.dp_config_module_key_pain
        ModuleType.Relaxation -> StringIds.dp_config_module_key_relaxation
        ModuleType.SexualFunctioning -> StringIds.dp_config_module_key_sexual
        ModuleType.First -> StringIds.dp_config_module_key_first
        ModuleType.Second -> StringIds.dp_config_module_key_second
        ModuleType.Approach -> StringIds.dp_config_module_key_approach
        ModuleType.Third -> StringIds.dp_config_module_key_third
        /**
         * Do not show titleText in case of
         * other modules.
         */
        ModuleType.VulvarPainAlnoRo,ModuleType.PruritusAlnoRo->null
        // Default covers unmatched practice-reminder targets, so those reminders show no title.
        ModuleType.Default -> null
    }
}
