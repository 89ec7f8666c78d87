package net.renleria.framework.utils

import com.squareup.moshi.Json

class DiskCacheEntry(
    @Json(name = "data") @JvmField val bytes: ByteArray,
    @Json(name = "TTL") @JvmField val expiresAt: Long,
    @Json(name = "softTTL") @JvmField val softExpiresAt: Long
) {
    /**
     * Hard expiry, in epoch milliseconds. Past this the entry is unusable, while refreshNeeded
     * only marks it for refresh.
     */
    val isExpired
        get() = expiresAt < System.currentTimeMillis()

    // The soft TTL has passed: the entry is still usable but should be refreshed
    fun refreshNeeded(): Boolean = softExpiresAt < System.currentTimeMillis()

    override fun toString(): String {
        return toJson(this, DiskCacheEntry::class.java)
    }
}
