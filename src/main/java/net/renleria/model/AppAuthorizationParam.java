/*
 * Serializable holder of a parameter string, device id, build code and a long timestamp, all
 * public and unchecked.
 */
package net.renleria.model;

import java.io.Serializable;

public class AppAuthorizationParam implements Serializable{

	public String param;
	
	public String deviceId;
	
	public String appBuildCode;
	
	public long timestamp;
}
