package apiservice.flow

import android.content.Context
import com.evratia.android.core.model.AssignedTherapy
import support.StringIds
import app.core.livedata.readRawResource

/**
 * 🏷 Utility for resolving localized therapy-specific labels (title, subtitle, ibs).
 *
 * This class retrieves the necessary resource strings from `res/raw` based on the specified
 * therapy name and returns them as a String.
 *
 */
class TherapyLabelResolver {

    /**
     * Returns the main title string for the given therapy type, or null if there is none.
     */
    fun getTherapyLabel(therapyName: String, context: Context): String? {
        // Names must match a key exactly and case-sensitively. Any other name returns null without
        // reading a resource.
        val titleRes = when {
            therapyName == AssignedTherapy.TherapyType.IBS.key -> StringIds.form_check_ibs_title
            therapyName == AssignedTherapy.TherapyType.IbsEm.key -> StringIds.form_check_ibs_em_title

            therapyName == AssignedTherapy.TherapyType.VulvarPain.key -> StringIds.toc_therapy_card_title_vpain
            // Pruritis uses the generic card title resource, not a pruritis-specific one.
            therapyName == AssignedTherapy.TherapyType.Pruritis.key -> StringIds.toc_therapy_card_title

            therapyName == AssignedTherapy.TherapyType.Tinnitus.key -> StringIds.toc_therapy_card_title_tinnitus

            else -> null
        }
        return titleRes?.let {
            // The whole raw resource is returned as the label string.
            titleRes.readRawResource(context)
        }
    }

    /**
     * Returns the subtitle string for the given therapy type, or null if there is none.
     */
    fun getTherapySubtitle(therapyName: String, context: Context): String? {
        val subtitleRes = when {
            therapyName == AssignedTherapy.TherapyType.IbsEm.key -> StringIds.toc_therapy_ibsem_card_subtitle
            // IBS shares the IbsEm subtitle resource.
            therapyName == AssignedTherapy.TherapyType.IBS.key -> StringIds.toc_therapy_ibsem_card_subtitle

            therapyName == AssignedTherapy.TherapyType.VulvarPain.key -> StringIds.toc_therapy_card_subtitle_vpain

            therapyName == AssignedTherapy.TherapyType.Pruritis.key -> StringIds.toc_pruritis_card_subtitle
            therapyName == AssignedTherapy.TherapyType.Tinnitus.key -> StringIds.toc_tinnitus_card_subtitle

            else -> null
        }
        return subtitleRes?.let {
            subtitleRes.readRawResource(context)
        }
    }

    /**
     * Returns the IBS label string for the given therapy type, or null if there is none.
     */
    fun getIbsLabel(therapyName: String, context: Context): String? {
        val ibsRes = when {
            // Only IBS has this label. IbsEm and all other names return null.
            therapyName == AssignedTherapy.TherapyType.IBS.key -> StringIds.stage1_assessment_therapy_card_ibs
            else -> null
        }
        return ibsRes?.let {
            it.readRawResource(context)
        }
    }

}
