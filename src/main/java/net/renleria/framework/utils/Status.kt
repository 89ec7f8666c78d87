/*
 * Lists the four states a Source can hold. The when in Source.success must cover each of them.
 */
package net.renleria.framework.utils

enum class Status {
    SUCCESS,
    ERROR,
    IN_PROGRESS,
    IRRELEVANT
}
