/*
 * Wraps a result as one of four Status states, with an optional error and optional data. The
 * factories fill only the matching field: success carries data, error carries the throwable, and
 * the other two states carry neither. The two-argument success chains sources: it runs the creator
 * only on success and rebuilds the other states under the new type parameter.
 */
package net.renleria.framework.utils

import net.renleria.framework.utils.Status.ERROR
import net.renleria.framework.utils.Status.IN_PROGRESS
import net.renleria.framework.utils.Status.IRRELEVANT
import net.renleria.framework.utils.Status.SUCCESS

class Source<out T>(
    @JvmField val status: Status,
    @JvmField val error: Throwable?,
    @JvmField val data: T?
) {
    val isSuccess: Boolean
        get() = status == SUCCESS

    val isError: Boolean
        get() = status == ERROR

    val isInProgress: Boolean
        get() = status == IN_PROGRESS

    val isIrrelevant: Boolean
        get() = status == IRRELEVANT

    companion object {
        fun <T> success(data: T): Source<T> {
            return Source(SUCCESS, null, data)
        }

        // Only a successful upstream source goes through creator; other states are passed on
        fun <T, R> success(upSource: Source<T>, creator: (Source<T>) -> Source<R>): Source<R> {
            // The when is exhaustive over Status, so adding a state will not compile until it is
            // handled here.
            return when (upSource.status) {
                SUCCESS -> creator(upSource)
                // This relies on ERROR sources holding a non-null error, which error() always
                // sets. A Source built directly with ERROR and a null error throws here.
                ERROR -> error(upSource.error!!)
                IN_PROGRESS -> inProgress()
                IRRELEVANT -> irrelevant()
            }
        }

        fun <T> error(error: Throwable): Source<T> {

            return Source(ERROR, error, null)
        }

        fun <T> inProgress(): Source<T> {
            return Source(IN_PROGRESS, null, null)
        }

        fun <T> irrelevant(): Source<T> {
            return Source(IRRELEVANT, null, null)
        }
    }
}
