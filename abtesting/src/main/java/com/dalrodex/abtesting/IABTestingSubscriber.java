package com.dalrodex.abtesting;

/**
 * Receives data for one experiment name from an ABTestingManager.
 */
public interface IABTestingSubscriber 
{

	
	/**
	 * Called with a copy of the experiment data that arrived for this subscriber.
	 * @param experimentCustomData
	 */
	public void onExperimentDataArrived(ExperimentCustomData experimentCustomData);
	
	/**
	 * Called when the subscriber is notified about its experiment.
	 * caching - this call should do caching if needed
	 */
	public void notifyAsync();
	
}
