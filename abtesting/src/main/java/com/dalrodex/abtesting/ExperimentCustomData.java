/*
 * Holds one experiment's result: its name, the group it was assigned and a map from variable names
 * to string values. The constructor keeps the given map as it is, while clone builds a fresh
 * HashMap, so whoever receives the copy can change its map without touching the sender's.
 */
package com.dalrodex.abtesting;

import java.util.HashMap;
import java.util.Map;

public class ExperimentCustomData implements Cloneable
{

	private String mExperimentName;
	private String mExperimentGroup;
	private Map<String,String> mExperimentValuesMap;
	
	public ExperimentCustomData(String experimentName, String experimentGroup, Map<String,String> experimentValuesMap)
	{
		mExperimentName = experimentName;
		mExperimentGroup = experimentGroup;
		mExperimentValuesMap = experimentValuesMap;
	}
	
	public String getExperimentName(){
		return mExperimentName;
	}
	
	public String getExperimentGroup(){
		return mExperimentGroup;
	}
	
	public Map<String,String> getExperimentValues(){
		return mExperimentValuesMap;
	}
	@Override
	public Object clone() 
	{
		// Uses the private no-argument constructor and then fills the fields directly.
		ExperimentCustomData clonedData = new ExperimentCustomData();
		clonedData.mExperimentName = mExperimentName;
		clonedData.mExperimentGroup = mExperimentGroup;
		
		//clones the map
		clonedData.mExperimentValuesMap = new HashMap<String,String>();
		// Copies each entry one at a time; an empty map gives an empty copy.
		for(String key: mExperimentValuesMap.keySet())
			clonedData.mExperimentValuesMap.put(key, mExperimentValuesMap.get(key));
		
		return clonedData;
	}
	
	private ExperimentCustomData()
	{
		//this is really just helper for duplicating the object
	}
}
