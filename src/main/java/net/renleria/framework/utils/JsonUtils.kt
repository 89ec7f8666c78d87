package net.renleria.framework.utils

import com.google.gson.FieldNamingStrategy
import com.google.gson.GsonBuilder
import com.squareup.moshi.Json

/**
 * Field names follow Moshi's @Json(name) where the field carries it, so the text matches what
 * the Moshi side writes; byte arrays come out as number arrays.
 */
private val jsonNaming = FieldNamingStrategy { field ->
    field.getAnnotation(Json::class.java)?.name ?: field.name
}

private val gson = GsonBuilder().setFieldNamingStrategy(jsonNaming).serializeNulls().create()

/** JSON text of value, written as the given type (used by the cache entries' toString). */
fun <T> toJson(value: T, type: Class<T>): String = gson.toJson(value, type)
