/*
 * Holds a text input's settings. required defaults to false and is exposed read-only through
 * isRequired. hasNumericKeyboard is true only when keyboard equals "numeric", so null or any other
 * value gives false.
 */
package com.evratia.android.therapycontext.model.hydrate.formfield

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TextInputFieldInfoModel(
    @Json(name = "required") private val required: Boolean = false,
    @Json(name = "placeholder") val placeholder: String?,
    @Json(name = "keyboard") val keyboard: String?,
) {

    val isRequired: Boolean
        get() = required

    fun hasNumericKeyboard(): Boolean = keyboard == NUMERIC_KEYBOARD

    companion object {
        private const val NUMERIC_KEYBOARD = "numeric"
    }
}
