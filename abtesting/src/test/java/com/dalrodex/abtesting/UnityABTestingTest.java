/*
 * Checks the Unity subscriber by capturing the UnitySendMessage lines it prints. System.out is
 * swapped for a buffer before each test and restored after. One test drives the subscriber
 * directly to check its wait-or-send behaviour. The other runs the whole start path and makes a
 * game request.
 */
package com.dalrodex.abtesting;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UnityABTestingTest
{
	/**
	 * Each payload joins name, group, variable and value with "___:", as the assertions spell out.
	 */
	private final static String UNITY_MESSAGE = "UnitySendMessage DalrodexManager OnExperimentDataArrived ";
	
	private ByteArrayOutputStream mOut = new ByteArrayOutputStream();
	/**
	 * Saved when the test instance is built, before captureOut replaces System.out.
	 */
	private PrintStream mSystemOut = System.out;
	
	@Before
	public void captureOut()
	{
		System.setOut(new PrintStream(mOut, true));
	}
	
	@After
	public void restoreOut()
	{
		System.setOut(mSystemOut);
	}
	
	@Test
	public void sendsCachedDataAtOnceElseTheNextArrivalOnce()
	{
		UnityABTestingCustomSubscriber subscriber = new UnityABTestingCustomSubscriber();
		subscriber.notifyAsync();
		// With no data cached, notifyAsync sends nothing and waits for the next arrival.
		assertEquals("", mOut.toString());
		
		subscriber.onExperimentDataArrived(new ExperimentCustomData("StartBonus", "Low", Collections.singletonMap("coins", "100")));
		// Only cached: nobody waits any more
		subscriber.onExperimentDataArrived(new ExperimentCustomData("StartBonus", "High", Collections.singletonMap("coins", "500")));
		// Only the first arrival was sent. trim drops the line end that println adds.
		assertEquals(UNITY_MESSAGE + "StartBonus___:Low___:coins___:100", mOut.toString().trim());
		
		mOut.reset();
		// The buffer is cleared first, so this assertion sees only the cached High data, which is
		// sent at once.
		subscriber.notifyAsync();
		assertEquals(UNITY_MESSAGE + "StartBonus___:High___:coins___:500", mOut.toString().trim());
	}
	
	@Test
	public void afterTheStartTheGameGetsItsExperiment()
	{
		// A known install id: the A/B service gives it StartBonus's High variation
		Context context = RuntimeEnvironment.getApplication();
		// Committed before start, so the manager uses this fixed id and not a random one.
		context.getSharedPreferences("amazon_insights", Context.MODE_PRIVATE).edit().putString("install_id", "install-2").commit();
		UnityABTestingStarter.start(context);
		
		ExternalABTestingMethods.getExperimentByNameAsync("StartBonus");
		// The fetch in start completes synchronously, so StartBonus is already cached when the
		// game asks and is sent at once.
		assertEquals(UNITY_MESSAGE + "StartBonus___:High___:coins___:500", mOut.toString().trim());
	}
}
