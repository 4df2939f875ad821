/*
 * Gives a subscriber a place to keep the last experiment data it received and a flag for whether a
 * callback is pending; the two values are independent and change only through their setters.
 */
package com.dalrodex.abtesting;

public abstract class BaseABTestingSubscriber implements IABTestingSubscriber
{

	private ExperimentCustomData mExperimentCustomData = null;
	private boolean mIsCallBackWaiting = false;
	
	public BaseABTestingSubscriber() {}
	
	public void cacheExperimentData(ExperimentCustomData experimentCustomData)
	{
		mExperimentCustomData = experimentCustomData;
	}
	

	public boolean hasCachedExperimentData()
	{
		// True once non-null data has been cached; caching null makes it false again.
		if(mExperimentCustomData != null)
			return true;
		else
			return false;
	}
	
	public ExperimentCustomData getCachedExperimentData()
	{
		return mExperimentCustomData;
	}
	
	public void setIsCallbackWaiting(boolean isWaiting)
	{
		mIsCallBackWaiting = isWaiting;
	}
	
	public boolean getIsCallbackWaiting()
	{
		return mIsCallBackWaiting;
	}

}
