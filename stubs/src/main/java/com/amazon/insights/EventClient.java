package com.amazon.insights;

/**
 * Stand-in for the Amazon Insights SDK, which no registry serves: part of a small working
 * replacement whose A/B projects come from insights_projects.properties.
 */
public class EventClient
{
	public Event createEvent(String eventType)
	{
		return new Event(eventType);
	}
	
	// Stands in for sending the event to the service.
	public void recordEvent(Event event)
	{
		System.out.println("Insights event recorded: " + event.getEventType());
	}
}
