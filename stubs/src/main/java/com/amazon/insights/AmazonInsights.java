package com.amazon.insights;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Amazon Insights SDK, which no registry serves: part of a small working
 * replacement whose A/B projects come from insights_projects.properties.
 */
public class AmazonInsights
{
	private ABTestClient mABTestClient;
	private EventClient mEventClient = new EventClient();
	
	private AmazonInsights(String installId)
	{
		mABTestClient = new ABTestClient(installId);
	}
	
	public static InsightsCredentials newCredentials(String publicKey, String privateKey)
	{
		return new InsightsCredentials();
	}
	
	public static AmazonInsights newInstance(InsightsCredentials credentials, Context context)
	{
		// Each install gets its id once, kept in the Context's SharedPreferences.
		SharedPreferences preferences = context.getSharedPreferences("amazon_insights", Context.MODE_PRIVATE);
		String installId = preferences.getString("install_id", null);
		if(installId == null)
		{
			installId = UUID.randomUUID().toString();
			preferences.edit().putString("install_id", installId).apply();
		}
		return new AmazonInsights(installId);
	}
	
	public ABTestClient getABTestClient()
	{
		return mABTestClient;
	}
	
	public EventClient getEventClient()
	{
		return mEventClient;
	}
}
