/*
 * Shows one recipe in full, found by the "cuisine" and "recipe" extras that
 * RecipesSearchResultActivity sends. It fetches the Recipe from RecipeDataManager, fills each
 * labelled text view with HTML-formatted text built from its fields, and loads its picture from
 * assets. If no recipe matches, the layout is shown with none of its views filled.
 */
package com.fennelix.recipes;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.widget.ImageView;
import android.widget.TextView;

public class RecipeDetailsActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.recipesactivity);
		
		String cuisineName = getIntent().getStringExtra("cuisine");
		String recipeName = getIntent().getStringExtra("recipe");
		
		RecipeDataManager.Recipe recipe = RecipeDataManager.getRecipeObject(cuisineName, recipeName);
		
		if (recipe !=null) {
			TextView recipeNameText = findViewById(R.id.recipeName);
			TextView stateText = findViewById(R.id.stateText);
			TextView festivalText = findViewById(R.id.festivalText);
			TextView country_info = findViewById(R.id.countryInfo);
			TextView prepTime = findViewById(R.id.prepTime);
			TextView servingSize = findViewById(R.id.servingSize);
			TextView moreInfo = findViewById(R.id.moreInfo);
			
			TextView ingredients = findViewById(R.id.ingredients);
			TextView steps = findViewById(R.id.steps);
			ImageView image = findViewById(R.id.recipe_img);
			recipeNameText.setText(recipe.recipeName);
			// A field absent from basic_info is still null here and shows as the text "null".
			stateText.setText(Html.fromHtml("<b><u>Origin</u>: </b>"+recipe.state));
			festivalText.setText(Html.fromHtml("<b><u>Festival/Significance</u>: </b>"+ recipe.festival));
			country_info.setText(Html.fromHtml("<b><u>About the Cuisine</u>: </b>"+ recipe.countryInfo));
			prepTime.setText(Html.fromHtml("<b><u>Preparation time</u>:</b> "+ recipe.prepTime));
			servingSize.setText(Html.fromHtml("<b><u>Serving size</u>:</b> "+ recipe.servingSize ));
			// moreInfo is set as plain text so that Linkify can turn the web addresses in it into
			// links.
			moreInfo.setText(recipe.moreInfo);
			Linkify.addLinks(moreInfo, Linkify.WEB_URLS);
			String ingredientList = "<b><u>Ingredients</u>: </b><br />";
			for (String ingredient: recipe.ingredientList)	{
				// Each ingredient line ends with one line break, while each procedure step below
				// also gets a blank line after it.
				ingredientList += ingredient + "<br />";
			}
			ingredients.setText(Html.fromHtml(ingredientList));
			
			String procedureList  = "<b><u>Procedure</u>:</b><br /> <br />";
			for (String procedure : recipe.procedureList) {
				procedureList += procedure + "<br /> <br />";
			}
			steps.setText(Html.fromHtml(procedureList));
			image.setImageBitmap(RecipeDataManager.getBitmap(recipe));
		}
	}
}
