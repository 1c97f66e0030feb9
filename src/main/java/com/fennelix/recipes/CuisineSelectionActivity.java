/*
 * Lets the user pick a cuisine from a spinner and passes it on to ingredient selection. onCreate
 * inflates the layout, wires the next button and fills the spinner with the cuisine names from
 * RecipeDataManager, which loads the asset data on first use. Clicking next sends the selected
 * name as the "region" extra to IngredientSelectionActivity.
 */
package com.fennelix.recipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

public class CuisineSelectionActivity extends Activity implements View.OnClickListener {
	private Spinner spinner1;
	private Button next;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cuisineactivity);

		spinner1 = findViewById(R.id.spinner1);
		next = findViewById(R.id.next);
		next.setOnClickListener(this);
		addItemsOnSpinner1();
	}

	// add items into spinner dynamically
	public void addItemsOnSpinner1() {
		
		// Looks the spinner up again; it is the same view onCreate already stored.
		spinner1 = findViewById(R.id.spinner1);

		String[] cuisineNames = RecipeDataManager.getCuisineArray();

		SpinnerAdapter adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, cuisineNames);
		
		spinner1.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {

		if (v==next) {
			String selectedCuisine = spinner1.getSelectedItem().toString();
			Intent intent = new Intent(this, IngredientSelectionActivity.class);
			intent.putExtra("region", selectedCuisine);
			startActivity(intent);
		}
	}
}
