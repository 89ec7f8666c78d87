package net.renleria.framework.data.repository.interceptor

import com.squareup.moshi.Json

/**
 * Inbound `body:` payload.
 */
data class ApiResponseBody<T>(
    @param:Json(name = "code")
    val code: Int = -1,

    @param:Json(name = "message")
    internal val message: String? = "",

    @param:Json(name = "data")
    val data: T? = null,
) {
    /** Non-null view of [message]. */
    fun getMessage(): String = message ?: ""
}
