package com.dalrodex.abtesting;

import android.content.Context;

import com.dalrodex.abtesting.amazon.AmazonABTestingManager;

/**
 * The start that a Unity game calls once with its activity: creates the A/B testing manager,
 * subscribes Unity to each configured experiment and starts the fetch.
 */
public class UnityABTestingStarter
{
	/**
	 * Each call builds a new manager with new subscribers.
	 */
	public static void start(Context context)
	{
		AmazonABTestingManager abTestingManager = new AmazonABTestingManager(context);
		
		// Subscribers are registered before the fetch, because results for a name with no
		// subscriber are dropped.
		for(String experimentName : abTestingManager.getExperimentsNames())
			abTestingManager.RegisterABTestingSubscriber(experimentName, new UnityABTestingCustomSubscriber());
		
		// The manager is set before the fetch starts, so calls from the game can already reach it
		// while the fetch runs.
		ExternalABTestingMethods.setABTestingManager(abTestingManager);
		abTestingManager.getExperimentsDataFromServerAsync();
	}
}
