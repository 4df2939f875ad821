package com.unity3d.player;

/**
 * Stand-in for Unity's player: the Unity engine is not rebuilt here, so each message it is sent is
 * printed.
 */
public class UnityPlayer
{
	public static void UnitySendMessage(String gameObject, String methodName, String message)
	{
		System.out.println("UnitySendMessage " + gameObject + " " + methodName + " " + message);
	}
}
