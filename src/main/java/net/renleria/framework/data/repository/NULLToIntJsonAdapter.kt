/*
 * Reads a JSON number as Int, mapping a JSON null to 0; toJson writes the value as given, null
 * included.
 */
package net.renleria.framework.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Suppress("unused")
class NULLToIntJsonAdapter : JsonAdapter<Int>() {

    override fun fromJson(reader: JsonReader): Int? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            return 0
        }
        // nextInt rejects fractional values such as 1.5 and numbers outside Int range.
        return reader.nextInt()
    }

    override fun toJson(writer: JsonWriter, value: Int?) {
        writer.value(value)
    }
}
