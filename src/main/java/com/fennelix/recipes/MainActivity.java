/*
 * Acts as the start menu, where two buttons lead to SecondActivity or to AboutMeActivity. onClick
 * compares the clicked view by identity against the stored button fields, which is why onCreate
 * keeps both references before setting the listeners.
 */
package com.fennelix.recipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MainActivity extends Activity implements View.OnClickListener {

	private Button btn1,aboutme;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
        
		btn1 = findViewById(R.id.btn1);
		aboutme = findViewById(R.id.aboutme);
		btn1.setOnClickListener(this);
		aboutme.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {

		if (v==btn1) {
			Intent intent = new Intent(this, SecondActivity.class);
		
			startActivity(intent);
		}
		
		if(v==aboutme){
			Intent intent = new Intent(this, AboutMeActivity.class);
			startActivity(intent);
		}
	}

}
