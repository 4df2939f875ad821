package com.dalrodex.playscapeapp;

import java.util.List;

/**
 * One configured experiment: its name and the names of its variables.
 */
public class ExperimentConfigElement
{
	private String mExperimentName;
	private List<String> mExperimentVars;
	
	/**
	 * Keeps the caller's list itself, so any later change to it shows through getExperimentVars.
	 */
	public ExperimentConfigElement(String experimentName, List<String> experimentVars)
	{
		mExperimentName = experimentName;
		mExperimentVars = experimentVars;
	}
	
	public String getExperimentName(){
		return mExperimentName;
	}
	
	public List<String> getExperimentVars(){
		return mExperimentVars;
	}
}
