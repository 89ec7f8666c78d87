/*
 * Reads a JSON number as Double, mapping a JSON null to 0.0; toJson writes the value as given,
 * null included.
 */
package net.renleria.framework.data.repository

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Suppress("unused")
class NULLToDoubleJsonAdapter : JsonAdapter<Double>() {

    override fun fromJson(reader: JsonReader): Double? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            return 0.0
        }
        // nextDouble also parses a quoted numeric string, so "1.5" yields 1.5.
        return reader.nextDouble()
    }

    override fun toJson(writer: JsonWriter, value: Double?) {
        writer.value(value)
    }
}
