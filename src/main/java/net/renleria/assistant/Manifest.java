package net.renleria.assistant;

/**
 * Automatically generated file. DO NOT MODIFY
 *
 */
public final class Manifest {
    /**
     * This permission name must match the one declared in AndroidManifest.xml.
     */
    public static final class permission {
        public static final String JPUSH_MESSAGE="net.renleria.assistant.permission.JPUSH_MESSAGE";
    }
}
