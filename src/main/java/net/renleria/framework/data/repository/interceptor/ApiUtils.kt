package net.renleria.framework.data.repository.interceptor

/**
 * Builds a request header stamped with the current time and a fixed sign.
 */
fun makeHeader(apiName: String?): ApiHeader = ApiHeader(
    apiName = apiName,
    callTime = System.currentTimeMillis(),
    platformId = 0,
    clientType = 1,
    sign = "abc",
    token = "",
)

/**
 * Wraps a bare body in the `{header:, body:}` envelope with an empty apiName.
 */
fun <T : ApiRequestBody> apiRequest(body: T): ApiRequest<T> =
    ApiRequest(header = makeHeader(""), body = body)

/**
 * Maps an envelope status to its label; 100 means already claimed, and any unlisted status,
 * including 0, shows the claim prompt.
 */
fun envelopeStatusName(status: Int): String = when (status) {
    1 -> "已被领完"
    2 -> "已过期"
    3 -> "已回收"
    100 -> "已领取"
    else -> "点击领取"
}

/** Whether [code] is treated like a 403 response. */
fun is403Code(code: Int): Boolean =
    code == 403 || code == 1002 || code == 1003 || code == 1004

fun message403(): String = "未登录，请先登录"
