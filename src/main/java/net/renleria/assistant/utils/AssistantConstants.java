/*
 * Fixed request codes; the alias and tags codes are passed to the push-service removal calls made
 * at logout.
 */
package net.renleria.assistant.utils;

public class AssistantConstants {

    public static final int firstRequestCode = 0x9000;

    public static final int aliasRequestCode = 0x9001;

    public static final int secondRequestCode = 0x9002;

    public static final int tagsRequestCode = 0x9003;

}
