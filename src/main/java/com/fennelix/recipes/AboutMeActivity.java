/*
 * Shows a static screen built from the aboutmeactivity layout, with no further logic.
 */
package com.fennelix.recipes;

import android.app.Activity;
import android.os.Bundle;

public class AboutMeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutmeactivity);
	}
}
