/*
 * Holds the tag string used for HTTP log output.
 */
package net.renleria.network;

public class Constants {

    public static final String httpLogTag = "======WoaooHttpLog=====";
}
