package com.cyvelix.nt.service;

/** 
 * This is a listener interface for the activity to implement. It provides
 * a callback for the service to notify the activity of connection status
 * changes, in order to update UI.
 * 
 */  
public interface IConnectionStatusCallback {
	/**
	 * This is a callback method the activity needs to implement in order to 
	 * get notified of connection status updates.
	 * 
	 * @param connectionStatus
	 * @param reason
	 */
	public void connectionStatusChanged(int connectionStatus, String reason);
}
