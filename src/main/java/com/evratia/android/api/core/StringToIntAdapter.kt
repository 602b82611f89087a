/*
 * Moshi adapter for @StringToInt values. It reads a JSON string or number as an Int, using 0 when
 * a string does not parse or the token is another type, and writes the Int back as a string.
 */
package com.evratia.android.api.core

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class StringToIntAdapter {

    @FromJson
    @StringToInt
    fun fromJson(reader: JsonReader): Int = when (reader.peek()) {

        // "12" gives 12, and "1x" gives 0.
        JsonReader.Token.STRING ->
            reader.nextString().toIntOrNull() ?: 0

        JsonReader.Token.NUMBER ->
            reader.nextInt()

        else -> {
            reader.skipValue()
            0
        }
    }

    @ToJson
    fun toJson(@StringToInt value: Int): String {
        return value.toString()
    }
}
