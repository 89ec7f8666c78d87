/*
 * Holds the envelope header fields, each read from the JSON key of the same name; the three
 * nullable string fields are exposed non-null through getters.
 */
package net.renleria.framework.data.repository.interceptor

import com.squareup.moshi.Json

/**
 * Header part of the `{header:, body:}` envelope.
 */
data class ApiHeader(
    @param:Json(name = "apiName")
    internal val apiName: String? = "",

    @param:Json(name = "callTime")
    val callTime: Long = 0L,

    @param:Json(name = "platformId")
    val platformId: Long = -1L,

    @param:Json(name = "clientType")
    val clientType: Long = -1L,

    @param:Json(name = "sign")
    internal val sign: String? = "",

    @param:Json(name = "token")
    internal val token: String? = "",
) {
    /** Non-null views of the nullable wire fields. */
    fun getApiName(): String = apiName ?: ""
    /**
     * An explicit JSON null for sign becomes "" here; the constructor default applies only when
     * the key is absent.
     */
    fun getSign(): String = sign ?: ""
    /**
     * Same fallback for token: null yields an empty string.
     */
    fun getToken(): String = token ?: ""
}
