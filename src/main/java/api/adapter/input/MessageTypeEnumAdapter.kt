/*
 * Maps ContentTypeEnum to its raw string and back. toJson writes value.rawValue, and fromJson
 * reads one string and resolves it with ContentTypeEnum.fromRawValue.
 */
package api.adapter.input

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model2.ContentTypeEnum

object MessageTypeEnumAdapter : Adapter<ContentTypeEnum> {
    /**
     * The !! makes a null string fail with NullPointerException, so this adapter only fits
     * non-null fields unless it is wrapped with nullable().
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ContentTypeEnum = ContentTypeEnum.fromRawValue(reader.nextString()!!)

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ContentTypeEnum
    ) {
        writer.value(value.rawValue)
    }
}
