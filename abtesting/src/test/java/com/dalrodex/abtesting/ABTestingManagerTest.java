/*
 * Robolectric tests of the manager: one subscriber per experiment name, a fetch that delivers data
 * only to subscribed experiments and copies its map, and the game's static calls reaching the
 * subscriber and the event client. JUnit builds a fresh instance for each test, so the recording
 * subscriber's list and counter start empty. setUp pins the install id before building the
 * manager, so variation assignment is the same on every run.
 */
package com.dalrodex.abtesting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.Log;

import com.dalrodex.abtesting.amazon.AmazonABTestingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ABTestingManagerTest
{
	private List<ExperimentCustomData> mArrivedData = new ArrayList<ExperimentCustomData>();
	private int mNotifications = 0;
	
	private IABTestingSubscriber mSubscriber = new IABTestingSubscriber()
	{
		public void onExperimentDataArrived(ExperimentCustomData experimentCustomData)
		{
			mArrivedData.add(experimentCustomData);
		}
		
		public void notifyAsync()
		{
			mNotifications++;
		}
	};
	
	private AmazonABTestingManager mManager;
	
	@Before
	public void setUp()
	{
		// Logging on, so every log line is formatted too
		ShadowLog.setLoggable("Dalrodex", Log.DEBUG);
		// A known install id: the A/B service gives it ButtonColor's Blue variation, which lacks size
		Context context = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so AmazonInsights.newInstance finds this id instead of
		// generating a random UUID and storing it.
		context.getSharedPreferences("amazon_insights", Context.MODE_PRIVATE).edit().putString("install_id", "install-2").commit();
		mManager = new AmazonABTestingManager(context);
	}
	
	@Test
	public void oneSubscriberPerExperimentName()
	{
		mManager.RegisterABTestingSubscriber("ButtonColor", mSubscriber);
		try
		{
			// The test expects a second registration under the same name to throw
			// ExceptionInInitializerError.
			mManager.RegisterABTestingSubscriber("ButtonColor", mSubscriber);
			fail("a second subscriber was taken");
		}
		catch(ExceptionInInitializerError expected) {}
		
		assertTrue(mManager.UnRegisterABTestingSubscriber("ButtonColor", mSubscriber));
		// The pair was already removed by the first call, so this call returns false.
		assertFalse(mManager.UnRegisterABTestingSubscriber("ButtonColor", mSubscriber));
	}
	
	@Test
	public void fetchPublishesTheAssignedVariationToItsSubscriberOnly()
	{
		mManager.RegisterABTestingSubscriber("ButtonColor", mSubscriber);
		// InsightsHandler.setCallback calls onComplete at once on this thread, so the data has
		// already arrived when this returns and no waiting is needed.
		mManager.getExperimentsDataFromServerAsync();
		
		// StartBonus has no subscriber and is dropped
		assertEquals(1, mArrivedData.size());
		ExperimentCustomData data = mArrivedData.get(0);
		assertEquals("ButtonColor", data.getExperimentName());
		assertEquals("Blue", data.getExperimentGroup());
		assertEquals("blue", data.getExperimentValues().get("color"));
		// The Blue variation has no size variable, so this marker value fills its place.
		assertEquals("__DalrodexLocalDefault__", data.getExperimentValues().get("size"));
		
		// The subscriber gets a copy, not the caller's map
		Map<String,String> values = new HashMap<String,String>();
		values.put("color", "red");
		mManager.publishExperimentDataToSubscribers("ButtonColor", new ExperimentCustomData("ButtonColor", "Red", values));
		// Changing the caller's map after publishing must not reach the data the subscriber
		// already received.
		values.put("color", "green");
		assertEquals("red", mArrivedData.get(1).getExperimentValues().get("color"));
	}
	
	@Test
	public void gameCallsReachTheSubscriberAndTheEventClient()
	{
		mManager.RegisterABTestingSubscriber("ButtonColor", mSubscriber);
		// The manager is held statically, so this test sets it itself.
		ExternalABTestingMethods.setABTestingManager(mManager);
		
		ExternalABTestingMethods.getExperimentByNameAsync("ButtonColor");
		// A name without a subscriber is only logged
		ExternalABTestingMethods.getExperimentByNameAsync("NoSuchExperiment");
		// Only ButtonColor has a subscriber, so it alone counts a notification.
		assertEquals(1, mNotifications);
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream systemOut = System.out;
		// EventClient.recordEvent prints to System.out, so output is captured with autoflush to
		// check it.
		System.setOut(new PrintStream(out, true));
		try
		{
			ExternalABTestingMethods.reportExperimentEvent("ButtonColor", "level_won");
		}
		finally
		{
			// Restoring in finally keeps later output uncaptured even if reporting throws.
			System.setOut(systemOut);
		}
		assertTrue(out.toString().contains("Insights event recorded: level_won"));
	}
}
