package net.renleria.framework.data.repository.interceptor

import com.squareup.moshi.Json

/**
 * Inbound JSON envelope: `{header:, body:}`; both parts may be absent.
 */
data class ApiResponse<T>(
    @param:Json(name = "header")
    val header: ApiHeader? = null,

    @param:Json(name = "body")
    val body: ApiResponseBody<T>? = null,
)
