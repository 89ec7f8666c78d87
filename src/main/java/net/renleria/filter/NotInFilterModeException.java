/*
 * Checked exception whose message quotes the pattern; "ab" gives "Not in filter mode while
 * filtering pattern: {'ab'}".
 */
package net.renleria.filter;

public class NotInFilterModeException extends Exception {

    public NotInFilterModeException(String filterPattern) {
        super(String.format(
                "Not in filter mode while filtering pattern: {'%s'}",
                filterPattern));
    }

}
