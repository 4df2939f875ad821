package com.amazon.insights;

import java.util.Map;

/**
 * Stand-in for the Amazon Insights SDK, which no registry serves: part of a small working
 * replacement whose A/B projects come from insights_projects.properties.
 */
public class VariationSet
{
	private Map<String,Variation> mVariations;
	
	VariationSet(Map<String,Variation> variations)
	{
		mVariations = variations;
	}
	
	public Variation getVariation(String projectName)
	{
		return mVariations.get(projectName);
	}
}
