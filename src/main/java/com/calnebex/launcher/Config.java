package com.calnebex.launcher;

public class Config
{
	/**
	 * Package-private, so only this package can read it.
	 */
	static final int SPLASH_TIME = 3000; // 欢迎界面显示的时间
	
	public static final String CHANNEL_NAME = ""; 
}
