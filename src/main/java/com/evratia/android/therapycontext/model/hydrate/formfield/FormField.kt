/*
 * Base type for every form field, holding the shared title, description, prerequisites, tokens,
 * display content, output and link and reference lists. Each subclass, such as CheckBoxField or
 * DatePickerField, passes its own fixed fieldType, which stays private to this class.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.evratia.android.therapycontext.model.hydrate.DisplayContent
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import com.squareup.moshi.Json

sealed class FormField constructor(
    @Json(name = "fieldType")
    private val fieldType: FormFieldType, // requires a non null value here
    var title: String?,
    var description: String?,
    val prerequisites: List<String> = emptyList(),
    val tokens: List<DynamicToken> = emptyList(),
    val displayContent: DisplayContent?,
    val output: FormFieldOutput?,
    val moreInfoLinks: List<MoreInfoModel> = emptyList(),
    val sourceLinks: List<SourceLinkModel> = emptyList(),
    val footnotes: List<String> = emptyList(),
    val resources: List<String> = emptyList(),
    val relatedContent: List<String> = emptyList()
) {
}
