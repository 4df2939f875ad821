package com.amazon.insights;

/**
 * Stand-in for the Amazon Insights SDK, which no registry serves: part of a small working
 * replacement whose A/B projects come from insights_projects.properties.
 */
public class InsightsHandler<T>
{
	private T mResult;
	
	InsightsHandler(T result)
	{
		mResult = result;
	}
	
	// The result is ready, so it is delivered at once, on the caller's thread.
	public void setCallback(InsightsCallback<T> callback)
	{
		callback.onComplete(mResult);
	}
}
