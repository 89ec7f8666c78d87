/*
 * Reads a JSON string, mapping a JSON null to an empty string; toJson writes the value as given,
 * null included.
 */
package net.renleria.framework.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Suppress("unused")
class NULLToStringJsonAdapter : JsonAdapter<String>() {

    override fun fromJson(reader: JsonReader): String? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            return ""
        }
        // nextString also accepts a number token, returning 42 as "42".
        return reader.nextString()
    }

    override fun toJson(writer: JsonWriter, value: String?) {
        writer.value(value)
    }
}
