/*
 * Saves the application context in a static field when this Application is created, for code that
 * has no Context of its own.
 */
package com.ixdator.android.plslibrary;

import android.app.Application;
import android.content.Context;

public class PLsApplication extends Application
{

	@Override
	public final void onCreate()
	{
	  super.onCreate();
    appContext = getApplicationContext();
	}
	
  // Globals
  public static Context appContext;

}
