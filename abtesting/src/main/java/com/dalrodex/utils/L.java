package com.dalrodex.utils;

import android.util.Log;

/**
 * Logs under one tag, the message formatted with String.format; enabled when the platform log is
 * set to debug level for that tag.
 */
public class L
{
	private final static String TAG = "Dalrodex";
	
	/**
	 * Callers check this before calling d or e. Those two log regardless.
	 */
	public static boolean isEnabled()
	{
		return Log.isLoggable(TAG, Log.DEBUG);
	}
	
	public static void d(String format, Object... args)
	{
		Log.d(TAG, String.format(format, args));
	}
	
	public static void e(String format, Object... args)
	{
		Log.e(TAG, String.format(format, args));
	}
}
