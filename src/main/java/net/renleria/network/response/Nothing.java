/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package net.renleria.network.response;

public class Nothing {
}
