package com.amazon.insights;

import com.amazon.insights.error.InsightsError;

/**
 * Stand-in for the Amazon Insights SDK, which no registry serves: part of a small working
 * replacement whose A/B projects come from insights_projects.properties.
 */
public abstract class InsightsCallback<T>
{
	public abstract void onComplete(T result);
	
	public abstract void onError(InsightsError error);
}
