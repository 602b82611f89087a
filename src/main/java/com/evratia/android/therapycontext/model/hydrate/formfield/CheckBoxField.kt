/*
 * Declares a check-box form field that Moshi can read from JSON, passing every field property
 * straight through to FormField and fixing the field type to FormFieldType.CheckBox.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.evratia.android.therapycontext.model.hydrate.DisplayContent
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import com.squareup.moshi.Json

/**
 * Callers must supply title, description and displayContent; when no argument is given, output
 * falls back to null and each list falls back to an empty list.
 */
class CheckBoxField(
    @Json(name = "title") title: String?,
    @Json(name = "description") description: String?,
    @Json(name = "prerequisites") prerequisites: List<String> = emptyList(),
    @Json(name = "tokens") tokens: List<DynamicToken> = emptyList(),
    @Json(name = "displayContent") displayContent: DisplayContent?,
    @Json(name = "output") output: FormFieldOutput? = null,
    @Json(name = "moreInfoLinks") moreInfoLinks: List<MoreInfoModel> = emptyList(),
    @Json(name = "sourceLinks") sourceLinks: List<SourceLinkModel> = emptyList(),
    @Json(name = "footnotes") footnotes: List<String> = emptyList(),
    @Json(name = "resources") resources: List<String> = emptyList(),
    @Json(name = "relatedContent") relatedContent: List<String> = emptyList(),
) : FormField(
    FormFieldType.CheckBox,
    title,
    description,
    prerequisites,
    tokens,
    displayContent ,
    output,
    moreInfoLinks,
    sourceLinks,
    footnotes,
    resources,
    relatedContent
)
