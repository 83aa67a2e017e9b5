package com.obvovan.sharkattack;

import android.app.Activity;
import android.os.Bundle;

/**
 * How-to-play screen, started from Menuini's Button2 and from the about item of the options menu.
 */
public class InfoActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
	}
}
