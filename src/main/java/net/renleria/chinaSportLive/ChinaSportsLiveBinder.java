/*
 * An empty class with no fields or methods, so it holds no state.
 */
package net.renleria.chinaSportLive;

public class ChinaSportsLiveBinder {

}
