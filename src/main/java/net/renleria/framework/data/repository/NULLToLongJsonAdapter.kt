/*
 * Reads a JSON number as Long, mapping a JSON null to 0L; toJson writes the value as given, null
 * included.
 */
package net.renleria.framework.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Suppress("unused")
class NULLToLongJsonAdapter : JsonAdapter<Long>() {

    override fun fromJson(reader: JsonReader): Long? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            return 0L
        }
        // nextLong rejects fractional values and numbers outside Long range.
        return reader.nextLong()
    }

    override fun toJson(writer: JsonWriter, value: Long?) {
        writer.value(value)
    }
}
