/*
 * Reads a JSON boolean, mapping a JSON null to false; toJson writes the value as given, null
 * included.
 */
package net.renleria.framework.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Suppress("unused")
class NULLToBooleanJsonAdapter : JsonAdapter<Boolean>() {

    override fun fromJson(reader: JsonReader): Boolean? {
        // Consuming the null token keeps the reader aligned for the next value.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            return false
        }
        return reader.nextBoolean()
    }

    override fun toJson(writer: JsonWriter, value: Boolean?) {
        writer.value(value)
    }
}
