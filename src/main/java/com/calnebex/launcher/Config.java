package com.calnebex.launcher;

public class Config
{
	/**
	 * Package-private, so only this package can read it.
	 */
	static final int SPLASH_TIME = 3000; // 欢迎界面显示的时间

	/**
	 * The game page. The game and its server are not part of this project; they are served on
	 * this machine.
	 */
	static final String GAME_URL = "http://localhost:8080/";
	
	public static final String CHANNEL_NAME = ""; 
}
