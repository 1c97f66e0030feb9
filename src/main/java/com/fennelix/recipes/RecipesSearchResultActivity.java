/*
 * Lists the recipes of one cuisine that use both chosen base ingredients and opens the one the
 * user taps. It reads the extras set by IngredientSelectionActivity and runs
 * RecipeDataManager.searchRecipesFromIngredient. It then shows the list, or a no-result message in
 * its place when nothing matched. Tapping a row sends the cuisine and the recipe name to
 * RecipeDetailsActivity.
 */
package com.fennelix.recipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class RecipesSearchResultActivity extends Activity {
	private ListView mListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result_activity);
		
		// Declared final so the item listener can still read it, along with recipeNamesList, after
		// onCreate returns.
		final String cuisine = getIntent().getStringExtra("cuisine");
		String ingredient1 = getIntent().getStringExtra("option1_extra");
        String ingredient2 = getIntent().getStringExtra("option2_extra");

        final ArrayList<String> recipeNamesList = RecipeDataManager.searchRecipesFromIngredient(cuisine, ingredient1, ingredient2);

		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, recipeNamesList);
		
		TextView noResultFound = findViewById(R.id.noResultFound);
		mListView = findViewById(R.id.result_list);
		
		if (recipeNamesList.size() == 0) {
			noResultFound.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}
		else {
			noResultFound.setVisibility(View.GONE);
			mListView.setVisibility(View.VISIBLE);
			mListView.setAdapter(adapter);
			
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// position indexes the same list the adapter shows, so it maps straight to the
					// recipe name.
					String recipeName = recipeNamesList.get(position);
					Intent intent = new Intent(RecipesSearchResultActivity.this, RecipeDetailsActivity.class);
					intent.putExtra("cuisine", cuisine);
					intent.putExtra("recipe", recipeName);
					startActivity(intent);
				}
			});
		}
	}
}
