package net.renleria.framework.data.repository.interceptor

import com.squareup.moshi.Json

/**
 * Outbound JSON envelope: `{header:, body:}`.
 */
data class ApiRequest<out T : ApiRequestBody>(
    @param:Json(name = "header")
    val header: ApiHeader,

    @param:Json(name = "body")
    val body: T,
)
