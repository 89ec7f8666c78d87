package net.renleria.model;

/**
 * Licence info of the streaming SDK.
 */
public class TXLicenseEntry {
}
