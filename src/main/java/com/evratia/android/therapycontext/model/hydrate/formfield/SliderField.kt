/*
 * Models a slider form field whose Moshi @Json names map each JSON key to a constructor parameter.
 * It passes all the shared form data up to FormField, tagged FormFieldType.Slider, and keeps only
 * the slider-specific settings itself, in sliderInfoModel.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.evratia.android.therapycontext.model.hydrate.DisplayContent
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import com.squareup.moshi.Json

/**
 * sliderInfoModel is null when the JSON has no sliderFieldInfo key. displayContent and output have
 * no default, so a caller must always pass them, possibly as null. Every list parameter defaults
 * to empty.
 */
class SliderField(
    @Json(name = "sliderFieldInfo") val sliderInfoModel: SliderFieldInfoModel? = null,
    @Json(name = "title") title: String?,
    @Json(name = "description") description: String?,
    @Json(name = "prerequisites") prerequisites: List<String> = emptyList(),
    @Json(name = "tokens") tokens: List<DynamicToken> = emptyList(),
    @Json(name = "displayContent") displayContent: DisplayContent?,
    @Json(name = "output") output: FormFieldOutput?,
    @Json(name = "moreInfoLinks") moreInfoLinks: List<MoreInfoModel> = emptyList(),
    @Json(name = "sourceLinks") sourceLinks: List<SourceLinkModel> = emptyList(),
    @Json(name = "footnotes") footnotes: List<String> = emptyList(),
    @Json(name = "resources") resources: List<String> = emptyList(),
    @Json(name = "relatedContent") relatedContent: List<String> = emptyList()
) : FormField(
    fieldType = FormFieldType.Slider,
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
