/*
 * Describes a response wrapper exposing a code, nullable data, a message and a status flag.
 */
package net.renleria.framework.utils

interface Envelope<T> {
    fun code(): Int

    fun data(): T?

    fun message(): String

    fun status(): Boolean
}
