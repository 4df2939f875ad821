package com.amazon.insights;

/**
 * Stand-in for the Amazon Insights SDK, which no registry serves: part of a small working
 * replacement whose A/B projects come from insights_projects.properties.
 */
public class Event
{
	private String mEventType;
	
	Event(String eventType)
	{
		mEventType = eventType;
	}
	
	public String getEventType()
	{
		return mEventType;
	}
}
