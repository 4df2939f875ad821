package com.amazon.insights;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the Amazon Insights SDK, which no registry serves: part of a small working
 * replacement whose A/B projects come from insights_projects.properties.
 */
public class ABTestClient
{
	private final static Properties sProjects = new Properties();
	
	static
	{
		try(InputStream projectsStream = ABTestClient.class.getResourceAsStream("/insights_projects.properties"))
		{
			sProjects.load(projectsStream);
		}
		catch(IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	private String mInstallId;
	
	ABTestClient(String installId)
	{
		mInstallId = installId;
	}
	
	public InsightsHandler<VariationSet> getVariations(String... projectNames)
	{
		Map<String,Variation> variations = new HashMap<String,Variation>();
		for(String projectName : projectNames)
			variations.put(projectName, pickVariation(projectName));
		
		return new InsightsHandler<VariationSet>(new VariationSet(variations));
	}
	
	/**
	 * Picks the project's variation by the install id, so installs split between the variations and
	 * one install always gets the same one; an unknown project gets a variation with no variables.
	 */
	private Variation pickVariation(String projectName)
	{
		String[] variationNames = sProjects.getProperty(projectName + ".variations", "Default").split(",");
		String variationName = variationNames[Math.floorMod((mInstallId + projectName).hashCode(), variationNames.length)];
		
		String prefix = projectName + "." + variationName + ".";
		Map<String,String> variables = new HashMap<String,String>();
		for(String key : sProjects.stringPropertyNames())
		{
			if(key.startsWith(prefix))
				variables.put(key.substring(prefix.length()), sProjects.getProperty(key));
		}
		
		return new Variation(variationName, variables);
	}
}
