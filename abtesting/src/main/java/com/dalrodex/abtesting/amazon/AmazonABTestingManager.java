/*
 * Connects the experiment manager to the Amazon Insights SDK. The implicit base constructor loads
 * the configured experiments before the SDK instance is built from the public and private keys in
 * DalrodexConfig. getExperimentsDataFromServerAsync requests each configured experiment separately
 * and, when its variation arrives, builds an ExperimentCustomData and hands a copy to that
 * experiment's subscriber. Events are recorded through the SDK's event client.
 */
package com.dalrodex.abtesting.amazon;

import android.content.Context;

import com.amazon.insights.ABTestClient;
import com.amazon.insights.AmazonInsights;
import com.amazon.insights.Event;
import com.amazon.insights.InsightsCredentials;
import com.amazon.insights.Variation;
import com.amazon.insights.VariationSet;
import com.amazon.insights.error.InsightsError;
import com.dalrodex.abtesting.ABTestingManager;
import com.dalrodex.abtesting.ExperimentCustomData;
import com.dalrodex.playscapeapp.DalrodexConfig;
import com.dalrodex.utils.L;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmazonABTestingManager extends ABTestingManager {

	private AmazonInsights insightsInstance;

	public AmazonABTestingManager(Context context)
	{
		// Runs after the base constructor, so the experiment list is already loaded, but
		// insightsInstance is set only here, and every other method in this class uses it.
		initAmazonABTestingSDK(context);
	}
	
	private void initAmazonABTestingSDK(Context context)
	{
		String amazonAbTestingPublicKey = DalrodexConfig.getInstance().getAmazonABTestingAppPublicKey();
		String amazonAbTestingPrivateKey = DalrodexConfig.getInstance().getAmazonABTestingAppPrivateKey();
		
		InsightsCredentials credentials = AmazonInsights.newCredentials(amazonAbTestingPublicKey,
																			amazonAbTestingPrivateKey);
		insightsInstance = AmazonInsights.newInstance(credentials, context);
	}
	
	public void getExperimentsDataFromServerAsync()
	{
		if(L.isEnabled())
			L.d("%s - start loading data from amazon server AB Testing",ABTestingManager.TAG);
		
		ABTestClient abClient = insightsInstance.getABTestClient();
		
		String[] experimentToHandle = getExperimentsNames();
		
		for(int i=0; i < experimentToHandle.length ; i++)
		{
			// Both values are passed to the ExperimentInsightsCallback constructor, and onComplete
			// reads them back through its getters.
			final String experimentName = experimentToHandle[i];
			//get experiment variables
			final List<String> experimentVariables = getExperimentVariablesByExperimentName(experimentName);
			
			abClient.getVariations(new String[] { experimentToHandle[i]})
			.setCallback(new ExperimentInsightsCallback<VariationSet>(experimentName, experimentVariables) 
			{
				 
			    @Override
			    public void onComplete(VariationSet variations) 
			    {
			    	
			    	Variation currentVariation = variations.getVariation(getExperimentName());
			    	List<String> experimentVariables =  getExperimentVariables();
			    	Map<String,String> experimentValuesMap = new HashMap<String,String>();
			    	
			    	// Every configured variable gets an entry: with variables [speed, color] and a
			    	// variation that defines only speed, the map becomes {speed: its value, color:
			    	// EXPERIMENT_DEFAULT_VALUE}.
			    	for(String experimentVariable : experimentVariables)
			    	{
			    		if(currentVariation.containsVariable(experimentVariable))
			    		{
			    	        String currentValue = currentVariation.getVariableAsString(experimentVariable, EXPERIMENT_DEFAULT_VALUE);
			    	        experimentValuesMap.put(experimentVariable, currentValue);
			    		}
			    		else
			    		{
			    			experimentValuesMap.put(experimentVariable, EXPERIMENT_DEFAULT_VALUE);
			    		}
			    	}
			    	
			    	// The variation's name is stored as the experiment group.
			    	String experimentGroup = variations.getVariation(getExperimentName()).getName();
			    	ExperimentCustomData exCustomData = new ExperimentCustomData(getExperimentName(), experimentGroup, experimentValuesMap);
			    	publishExperimentDataToSubscribers(getExperimentName(), exCustomData);
			    	
			    }
	
			    @Override
			    public void onError(InsightsError error) {}
			});
		}
		
	}
	
	public void reportExperimentEvent(String experimentName, String eventName)
	{
		// Records an event named eventName through the SDK's event client.
		Event experimentEvent = insightsInstance.getEventClient().createEvent(eventName);
		insightsInstance.getEventClient().recordEvent(experimentEvent);
	}

}
