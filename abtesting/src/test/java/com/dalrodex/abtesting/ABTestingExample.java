package com.dalrodex.abtesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: does the game's part, as Unity would, and asserts nothing. The README gives the
 * command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ABTestingExample
{
	@Test
	public void run()
	{
		// No install id is set, so a random one is made, and the variations picked may differ from
		// run to run.
		UnityABTestingStarter.start(RuntimeEnvironment.getApplication());
		
		ExternalABTestingMethods.getExperimentByNameAsync("ButtonColor");
		ExternalABTestingMethods.getExperimentByNameAsync("StartBonus");
		// No subscriber has this name: it is only logged
		ExternalABTestingMethods.getExperimentByNameAsync("NoSuchExperiment");
		ExternalABTestingMethods.reportExperimentEvent("ButtonColor", "button_clicked");
	}
}
