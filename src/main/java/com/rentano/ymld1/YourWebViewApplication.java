/*
 * Application class whose onCreate only calls the superclass.
 */
package com.rentano.ymld1;

import android.app.Application;

public class YourWebViewApplication extends Application {


	@Override
	public void onCreate() {
		super.onCreate();
	}

}
