package com.dalrodex.abtesting;

import com.dalrodex.playscapeapp.ExperimentConfigElement;
import com.dalrodex.playscapeapp.DalrodexConfig;
import com.dalrodex.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ABTestingManager
{
	
	/**
	 * Log tag shared with subclasses so their messages group under the same AB testing prefix.
	 */
	protected final static String TAG = "AB_Testing";
	
	/**
	 * This defines the default value for any experiment varaibles we cannot get run values to.
	 */
	protected final String EXPERIMENT_DEFAULT_VALUE = "__DalrodexLocalDefault__";
	
	/**
	 * One subscriber per experiment name; registering a second one for the same name throws.
	 */
	private Map<String,IABTestingSubscriber> mExperimentNameToSubscribers;
		
	private List<ExperimentConfigElement> mExperimentsConfigElements;
	
	public ABTestingManager()
	{
		if(L.isEnabled())
			L.d("%s - Initializing AB Testing",TAG);
		
		mExperimentNameToSubscribers = new HashMap<String,IABTestingSubscriber>();
		// Experiment names and variables are read once here, so later config changes are not seen
		// by this manager.
		mExperimentsConfigElements = DalrodexConfig.getInstance().getAllExperimentsConfig();
	}

	/**
	 * Allows a subscriber to get data and notifications regarding a experiment by it's name.
	 * Note that each experiment name can have only one subscriber.
	 * @param experimentName - This is the experiment name as configured in the server side.
	 * @param subscriber - This is the subscriber, which will be interfaced to recieve experiments instances 
	 */
	public void RegisterABTestingSubscriber(String experimentName, IABTestingSubscriber subscriber)
	{
		// Duplicate names are rejected rather than overwriting the existing subscriber.
		if(mExperimentNameToSubscribers.containsKey(experimentName))
			throw new ExceptionInInitializerError(String.format("Already have subscriber for experiment %s",experimentName));
		
		mExperimentNameToSubscribers.put(experimentName, subscriber);
	}
	
	/**
	 * Removes an existing subscriber. 
	 * @param experimentName - This is the experiment name as configured in the server side.
	 * @return True if a subscriber was removed, else False
	 */
	public boolean UnRegisterABTestingSubscriber(String experimentName, IABTestingSubscriber subscriber)
	{
		if(!mExperimentNameToSubscribers.containsKey(experimentName))
			return false;
		
		// The subscriber argument is not compared, so whatever is registered under the name is
		// removed.
		if(mExperimentNameToSubscribers.remove(experimentName) == null)
			return false;
		
		return true;
	}
	
	
	/**
	 * Bulid an array of all registered experiment names from the local configuration file
	 * @return the experiment names, in configuration order
	 */
	protected String[] getExperimentsNames()
	{
		// The array has exactly one slot per config element; an empty config yields a zero-length
		// array.
		int numOfExperiments = mExperimentsConfigElements.size();
		String[] experimentNames = new String[numOfExperiments];
		
		for(int i = 0 ; i < numOfExperiments ; i++)
			experimentNames[i] = mExperimentsConfigElements.get(i).getExperimentName();
		
		return experimentNames;
	}
	
	/**
	 * Returns the variables of the first config element with a matching name, or null when none
	 * matches.
	 */
	protected List<String> getExperimentVariablesByExperimentName(String experimentName)
	{
		for(ExperimentConfigElement experimentConfigElement : mExperimentsConfigElements)
		{
			if(experimentConfigElement.getExperimentName().equals(experimentName))
				return experimentConfigElement.getExperimentVars();
		}
		
		return null;
	}
	
	public abstract void getExperimentsDataFromServerAsync();
	
	protected IABTestingSubscriber getSubscriberByExperimentName(String experimentName)
	{
		if(mExperimentNameToSubscribers.containsKey(experimentName))
			return mExperimentNameToSubscribers.get(experimentName);
		else
			return null;
	}
		
	/**
	 * Experiments without a subscriber are dropped silently; the caller's data is never handed out
	 * directly.
	 */
	protected void publishExperimentDataToSubscribers(String experimentName, ExperimentCustomData exCustomData)
	{
		//In case we got a subscriber, notify it
		IABTestingSubscriber subscriberToPublish = getSubscriberByExperimentName(experimentName);
		
		if(subscriberToPublish != null)
		{
			//Create a cloned version of the experiemnt data, 
			//put it inside the callback
			ExperimentCustomData clonedCustomData = (ExperimentCustomData)exCustomData.clone();
			subscriberToPublish.onExperimentDataArrived(clonedCustomData);
		}
	}
	
	public abstract void reportExperimentEvent(String experimentName, String eventName);
	
	//Notifies the subscriber registered for this experiment name, if any
	public void NotifySubscribersOfExperiment(String experimentName)
	{
		//In case we got a subscriber, notify it
		IABTestingSubscriber subscriber = getSubscriberByExperimentName(experimentName);
		
		// A missing subscriber is only logged, never thrown, so a name absent from the config does
		// not stop the caller.
		if(subscriber != null)
		{
			//We found a subscriber, notify it
			subscriber.notifyAsync();
		}
		else
		{
			if(L.isEnabled())
				L.e("could not find subscriber for experiment %s. probably config error",experimentName);
		}
	}
	
	
}
