/*
 * Pairs a cached value with an epoch-millisecond expiry. The entry counts as expired only once the
 * current time is strictly past expiresAt.
 */
package net.renleria.framework.utils

import com.squareup.moshi.Json

class MemoryCacheEntry(
    @Json(name = "data") @JvmField val value: Any?,
    @Json(name = "TTL") @JvmField val expiresAt: Long
) {
    val isExpired
        get() = expiresAt < System.currentTimeMillis()
}
