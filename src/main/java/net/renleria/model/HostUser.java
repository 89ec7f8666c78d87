package net.renleria.model;

import java.io.Serializable;

/**
 * The host of a basketball message.
 */
public class HostUser implements Serializable {
}
