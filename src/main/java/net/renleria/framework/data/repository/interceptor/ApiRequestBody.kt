package net.renleria.framework.data.repository.interceptor

/**
 * Base type for `body:` payloads in [ApiRequest].
 */
open class ApiRequestBody {
    /** Shared empty body instance. */
    companion object EMPTY : ApiRequestBody()
}
