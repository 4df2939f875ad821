/*
 * Loads the game's properties file from the classpath into one lazily created instance and builds
 * the experiment list from it once, in the constructor. After that, the getters only read this
 * state.
 */
package com.dalrodex.playscapeapp;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * The local configuration file, read once from the classpath; a game ships its own in its place.
 */
public class DalrodexConfig
{
	private final static String CONFIG_FILE = "/dalrodex_config.properties";
	
	private static DalrodexConfig sInstance;
	
	private Properties mProperties = new Properties();
	
	private List<ExperimentConfigElement> mExperimentsConfig = new ArrayList<ExperimentConfigElement>();
	
	/**
	 * Because this method is synchronized, callers racing on first use all get the same instance.
	 */
	public static synchronized DalrodexConfig getInstance()
	{
		if(sInstance == null)
			sInstance = new DalrodexConfig();
		
		return sInstance;
	}
	
	private DalrodexConfig()
	{
		try(InputStream configStream = DalrodexConfig.class.getResourceAsStream(CONFIG_FILE))
		{
			mProperties.load(configStream);
		}
		catch(IOException e)
		{
			// If the constructor throws here, sInstance stays null, so the next getInstance call
			// tries to read the file again.
			throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
		}
		
		// Experiments keep the order of the "experiments" list; each names its variables under
		// "experiment.<name>".
		for(String experimentName : splitList("experiments"))
			mExperimentsConfig.add(new ExperimentConfigElement(experimentName, splitList("experiment." + experimentName)));
	}
	
	private List<String> splitList(String key)
	{
		String value = mProperties.getProperty(key, "").trim();
		// For example, " ButtonColor , StartBonus " is trimmed and split into ButtonColor and
		// StartBonus. A missing or blank key gives an empty list, so an experiment with no
		// variables still gets an element.
		return value.isEmpty() ? new ArrayList<String>() : Arrays.asList(value.split("\\s*,\\s*"));
	}
	
	public List<ExperimentConfigElement> getAllExperimentsConfig()
	{
		// Every caller gets the same list instance, not a copy.
		return mExperimentsConfig;
	}
	
	public String getAmazonABTestingAppPublicKey()
	{
		// Returns null if the key is absent from the file.
		return mProperties.getProperty("amazon.abtesting.public_key");
	}
	
	public String getAmazonABTestingAppPrivateKey()
	{
		return mProperties.getProperty("amazon.abtesting.private_key");
	}
}
