/*
 * Offers two spinners of the base ingredients found in one cuisine and starts a search with the
 * chosen pair. onCreate reads the cuisine name from the incoming "region" extra, asks
 * RecipeDataManager for the de-duplicated ingredient list and gives that same list to both
 * spinners, so the user can pick one ingredient twice. Clicking search forwards the cuisine as
 * "cuisine" and the two picks as "option1_extra" and "option2_extra" to
 * RecipesSearchResultActivity, which reads those keys.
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

import java.util.ArrayList;

public class IngredientSelectionActivity extends Activity implements View.OnClickListener {
	private Spinner spinner2, spinner3;
	private Button   search;
	private String cuisineName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Reads the "region" extra, which both MapSelectionActivity and CuisineSelectionActivity
		// supply.
		super.onCreate(savedInstanceState);
        // Kept in a field so onClick can pass it on; it is null if the extra is absent.
        cuisineName = getIntent().getStringExtra("region");
		setContentView(R.layout.ingredientactivity);

		spinner2 = findViewById(R.id.spinner2);
		spinner3 = findViewById(R.id.spinner3);
		search = findViewById(R.id.search);
		search.setOnClickListener(this);

 		// The recipe data is loaded on the first lookup; a name with no entry in cuisineRecipeMap
 		// makes the lookup throw.
 		ArrayList<String> ingredientList = RecipeDataManager.getIngredientListForCuisine(cuisineName);

		addItemsOnSpinner2(ingredientList);
		addItemsOnSpinner3(ingredientList);
	}

	// add items into spinner dynamically
	public void addItemsOnSpinner2(ArrayList<String> ingredientList) {
		
		spinner2 = findViewById(R.id.spinner2);

		// Each spinner gets its own adapter, and both adapters wrap the same list.
		SpinnerAdapter adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, ingredientList);
		
		spinner2.setAdapter(adapter);
	}

	// add items into spinner dynamically
		public void addItemsOnSpinner3(ArrayList<String> ingredientList) {
			
			spinner3 = findViewById(R.id.spinner3);

			SpinnerAdapter adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, ingredientList);
			
			spinner3.setAdapter(adapter);
		}
		
		@Override
		public void onClick(View v) {

			if (v == search) {
				Intent intent = new Intent(this, RecipesSearchResultActivity.class);
				String option1 = spinner2.getSelectedItem().toString();
				String option2 = spinner3.getSelectedItem().toString();
				intent.putExtra("cuisine", cuisineName);
				intent.putExtra("option1_extra",option1);
				intent.putExtra("option2_extra",option2);
				startActivity(intent);
			}
		}
	}
