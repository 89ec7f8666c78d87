/*
 * Verbosity levels for LoggingInterceptor; NONE skips all request and response printing.
 */
package net.renleria.framework.data.repository.logging;

public enum Level {
    NONE,BASIC,HEADERS,BODY
}
