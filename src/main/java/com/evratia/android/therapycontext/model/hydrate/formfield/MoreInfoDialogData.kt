package com.evratia.android.therapycontext.model.hydrate.formfield

import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken

/**
 * Visual representation of moreInfo dialog for the UI at runtime
 */
data class MoreInfoDialogData(
    val moreInfo: MoreInfoModel,
    val tokens: List<DynamicToken>,
    val isValid: Boolean = true,
) {
    /**
     * EMPTY is one shared instance marked isValid = false. Test isValid rather than inspecting
     * moreInfo or tokens.
     */
    companion object {
        /**
         * Empty (invalid) instance of [MoreInfoDialogData].
         */
        val EMPTY = MoreInfoDialogData(MoreInfoModel.getEmptyModel(), listOf(), false)
    }
}
