/*
 * The second menu screen opens one of two screens, the cuisine list from btn2 or the map from
 * btn3, and does not finish itself, so Back returns here.
 */
package com.fennelix.recipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class SecondActivity extends Activity implements View.OnClickListener {

	/**
	 * Both fields are assigned in onCreate before this activity becomes their click listener, so
	 * onClick can compare against them.
	 */
	private Button btn2,btn3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondactivity);

		btn2 = findViewById(R.id.btn2);
		btn3 = findViewById(R.id.btn3);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Views are matched by reference; a click from any other view starts nothing.
		if (v==btn2) {
			Intent intent = new Intent(this, CuisineSelectionActivity.class);
			startActivity(intent);
		}

		if(v==btn3){
			Intent intent = new Intent(this, MapSelectionActivity.class);
			startActivity(intent);
		}
	}

}
