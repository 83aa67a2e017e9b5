/*
 * Stand-in for the AppBrain ad SDK, which no registry here serves. Ads are a service that is not
 * rebuilt: init only lets Menuini's call run, and no ad is ever shown.
 */
package com.appbrain;

import android.content.Context;

public class AppBrain {

	public static void init(Context context) {
	}
}
