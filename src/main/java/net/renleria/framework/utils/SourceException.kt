/*
 * An IOException that carries an integer code, which defaults to -1 in every constructor. The
 * companion helpers reuse an existing SourceException or build a new one from another throwable or
 * from an Envelope's message and code.
 */
package net.renleria.framework.utils

import java.io.IOException

class SourceException : IOException {
    @JvmField
    val code : Int

    constructor(code : Int = -1) : super() {
        this.code = code
    }

    constructor(message : String?, code : Int = -1) : super(message) {
        this.code = code
    }

    constructor(cause : Throwable?, code : Int = -1) : super(cause) {
        this.code = code
    }

    constructor(message : String?, cause : Throwable?, code : Int = -1) : super(message, cause) {
        this.code = code
    }

    companion object {
        /**
         * A foreign throwable is not kept. Only its message and its cause are copied, so the
         * result has code -1 and does not chain the original throwable itself.
         */
        fun from(error: Throwable): SourceException {
            return error as? SourceException
                ?: SourceException(error.message,error.cause)
        }

        fun isSourceException(error: Throwable): Boolean {
            return error is SourceException;
        }
        fun from(envelope: Envelope<*>) :SourceException{
            return SourceException(envelope.message(),envelope.code())
        }

    }

}
