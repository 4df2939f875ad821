package com.amazon.insights;

import java.util.Map;

/**
 * Stand-in for the Amazon Insights SDK, which no registry serves: part of a small working
 * replacement whose A/B projects come from insights_projects.properties.
 */
public class Variation
{
	private String mName;
	private Map<String,String> mVariables;
	
	Variation(String name, Map<String,String> variables)
	{
		mName = name;
		mVariables = variables;
	}
	
	public String getName()
	{
		return mName;
	}
	
	public boolean containsVariable(String variableName)
	{
		return mVariables.containsKey(variableName);
	}
	
	public String getVariableAsString(String variableName, String defaultValue)
	{
		return mVariables.getOrDefault(variableName, defaultValue);
	}
}
