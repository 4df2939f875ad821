/*
 * Static entry points that forward experiment requests and event reports to one shared
 * ABTestingManager. setABTestingManager must run first, because both other methods call straight
 * into the stored manager; a later call replaces it.
 */
package com.dalrodex.abtesting;

import com.dalrodex.utils.L;

public class ExternalABTestingMethods
{
	private static ABTestingManager sABTestingManager;
	
	public static void setABTestingManager(ABTestingManager abTestingManager) {
		
		sABTestingManager = abTestingManager;
		
		if(L.isEnabled())
			L.d("%s setABTestingManager() called", ExternalABTestingMethods.class.getSimpleName());
	}
	public static void getExperimentByNameAsync(String experimentName) {
		
		if(L.isEnabled())
			L.d("%s getExperimentByNameAsync() called with %s", ExternalABTestingMethods.class.getSimpleName(), experimentName);
		
		// This only tells the registered subscriber to act; no server request is made here.
		sABTestingManager.NotifySubscribersOfExperiment(experimentName);
	}
	
	public static void reportExperimentEvent(String experimentName, String eventName) {
		
		if(L.isEnabled())
			L.d("%s reportExperimentEvent() called with name %s event %s", ExternalABTestingMethods.class.getSimpleName(), experimentName, eventName);
		
		sABTestingManager.reportExperimentEvent(experimentName, eventName);
	}
}
