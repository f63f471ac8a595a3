// Stand-in for the channel SDK's Extend: it stands for no channel, type 0.
package com.quicksdk;

public class Extend
{
	private static final Extend INSTANCE = new Extend();

	public static Extend getInstance()
	{
		return INSTANCE;
	}

	public int getChannelType()
	{
		// Fixed 0 here; the SDK returns the channel's type.
		return 0;
	}
}
