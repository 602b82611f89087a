/*
 * A plain text form field with no settings of its own. It forwards every shared form property to
 * FormField, tagged FormFieldType.Text.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.evratia.android.therapycontext.model.hydrate.DisplayContent
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import com.squareup.moshi.Json

/**
 * Unlike SliderField and TextInputField, output defaults to null here, so only title, description
 * and displayContent must be passed explicitly. Every list defaults to empty when its key is
 * absent.
 */
class TextField(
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
    @Json(name = "relatedContent") relatedContent: List<String> = emptyList()
) : FormField(
    fieldType = FormFieldType.Text,
    title = title,
    description = description,
    prerequisites = prerequisites,
    tokens = tokens,
    displayContent = displayContent,
    output = output,
    moreInfoLinks = moreInfoLinks,
    sourceLinks = sourceLinks,
    footnotes = footnotes,
    resources = resources,
    relatedContent = relatedContent
)
