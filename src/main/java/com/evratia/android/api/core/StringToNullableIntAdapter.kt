/*
 * Nullable twin of StringToIntAdapter: a JSON string or number becomes an Int. An unparseable
 * string, a JSON null or any other token becomes null instead of 0.
 */
package com.evratia.android.api.core

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class StringToNullableIntAdapter {

    @FromJson
    @StringToNullableInt
    fun fromJson(reader: JsonReader): Int? = when (reader.peek()) {

        JsonReader.Token.STRING ->
            reader.nextString().toIntOrNull()

        JsonReader.Token.NUMBER ->
            reader.nextInt()

        else -> {
            // skipValue consumes the token so that the reader stays aligned with the next name.
            reader.skipValue()
            null
        }
    }

    @ToJson
    fun toJson(@StringToNullableInt value: Int?): String {
        return value.toString()
    }
}
