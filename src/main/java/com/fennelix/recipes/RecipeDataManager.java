/*
 * Loads all recipes from the app's assets into static memory and answers the screens' lookups from
 * it. loadRecipes walks recipes/<cuisine>/<recipe>, reads each recipe's basic_info, ingredients
 * and procedure files into a Recipe, and stores each cuisine's list in cuisineRecipeMap.
 * getCuisineArray and getIngredientListForCuisine trigger that load on their first call, while the
 * search, recipe and image lookups expect it to have run already. setAppContext must be called
 * first, since every asset read goes through sAppContext.
 */
package com.fennelix.recipes;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class RecipeDataManager {
	/**
	 * Set once by MainApplication; every asset read dereferences it.
	 */
	private static Context sAppContext;
	/**
	 * baseIngredients drive the search, while ingredientList and procedureList hold the lines
	 * shown on the details screen.
	 */
	static class Recipe	{
		public String festival;
		public String state;
		String recipeName;
		ArrayList<String> procedureList = new ArrayList<String>();
		ArrayList<String> baseIngredients = new ArrayList<String>();
		String imagePath;
		ArrayList<String> ingredientList = new ArrayList<String>();
		String countryInfo;
		String prepTime;
		String servingSize;
		String moreInfo;
	}
	
	/**
	 * Keyed by cuisine folder name, with recipes in asset listing order.
	 */
	private static HashMap<String, ArrayList<Recipe>> cuisineRecipeMap = new HashMap<String, ArrayList<Recipe>>();
	private static String[] cuisineNames;

	/**
	 * Set after a load attempt even if that attempt failed, so a failed load is not retried.
	 */
	private static boolean initialized = false;
	
	public static void loadRecipes() {
		try {
			// An IOException from any file ends the whole walk; cuisines already stored stay in
			// the map, and later ones are absent.
			cuisineNames = sAppContext.getAssets().list("recipes");
			for (String cuisine : cuisineNames) {
				ArrayList<Recipe> recipeList = new ArrayList<Recipe>();
				String[] recipeNames = sAppContext.getAssets().list("recipes/"+cuisine);
				for (String recipeName : recipeNames) {
					Recipe recipe = new Recipe();
					loadBasicInfo(cuisine, recipeName, recipe);
					loadIngredients(cuisine, recipeName, recipe);
					loadProcedure(cuisine, recipeName, recipe);
					// Only the path is kept; getBitmap opens and decodes the image on each call.
					recipe.imagePath = "recipes/"+cuisine+"/"+recipeName+"/image.jpg";					
					recipeList.add(recipe);
				}
				cuisineRecipeMap.put(cuisine, recipeList);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		initialized = true;
	}
	
	private static void loadProcedure(String cuisine, String recipeName, Recipe recipe)
			throws IOException {
		InputStream procedureInStream = sAppContext.getAssets().open("recipes/"+cuisine+"/"+recipeName+"/procedure");
		BufferedReader procedureReader = new BufferedReader(new InputStreamReader(procedureInStream));
		String line;
		while ((line = procedureReader.readLine()) != null)	{
			recipe.procedureList.add(line);
		}
		procedureReader.close();
		procedureInStream.close();
	}

	private static void loadIngredients(String cuisine, String recipeName, Recipe recipe)
			throws IOException {
		InputStream ingredientsInStream = sAppContext.getAssets().open("recipes/"+cuisine+"/"+recipeName+"/ingredients");
		BufferedReader ingredientsReader = new 
				BufferedReader(new InputStreamReader(ingredientsInStream));
		String line ;
		// first line holds the comma-separated base ingredients used for searching
		if ((line = ingredientsReader.readLine()) != null)	{
			// A line "rice, dal ,ghee" gives rice, dal and ghee; an inner empty piece, as in
			// "rice,,dal", stays as an empty string.
			String[] baseIngr = line.split(",");
			for (String ingr : baseIngr) {
				recipe.baseIngredients.add(ingr.trim());
			}
		}
		// Every remaining line is kept verbatim for display.
		while ((line = ingredientsReader.readLine()) != null)	{
			recipe.ingredientList.add(line);
		}
		ingredientsReader.close();
		ingredientsInStream.close();
	}

	private static void loadBasicInfo(String cuisine, String recipeName, Recipe recipe)
			throws IOException {
		InputStream basicInfoInStream = sAppContext.getAssets().open("recipes/"+cuisine+"/"+recipeName+"/basic_info");
		BufferedReader basicInfoReader = new 
				BufferedReader(new InputStreamReader(basicInfoInStream));
		String line;
		while ( (line= basicInfoReader.readLine()) != null)	{
			// A line "name=Dal" sets recipeName to "Dal". Unknown keys are skipped, and a value
			// keeps only the text before any second "=". A known key with no "=" throws on
			// data[1].
			String[] data = line.split("=");
			if (data[0].equals("name")) {
				recipe.recipeName = data[1];
			} else if (data[0].equals("state")){
				recipe.state = data[1];
			}
			else if (data[0].equals("festival")){
				recipe.festival = data[1];
			}
			
			else if (data[0].equals("countryInfo")) {
				recipe.countryInfo = data[1];
			}
			else if (data[0].equals("preparationTime")) {
				recipe.prepTime = data[1];
			}
			else if (data[0].equals("servingSize")) {
				recipe.servingSize = data[1];
			}
			else if (data[0].equals("moreInfo")) {
				recipe.moreInfo = data[1];
			}
		}
		basicInfoReader.close();
		basicInfoInStream.close();
	}

	public static String[ ] getCuisineArray() {
		// Loads the data on demand, as getIngredientListForCuisine does for the map path.
		if (!initialized)	{
			loadRecipes();
		}
		return cuisineNames;	
	}

	public static void setAppContext(Context applicationContext) {
		sAppContext = applicationContext;
		
	}

	public static ArrayList<String> getIngredientListForCuisine(String cuisineName) {
		if (!initialized)	{
			loadRecipes();
		}
		// The HashSet drops ingredients repeated across recipes, and the list takes the set's
		// iteration order, not file order.
		ArrayList<String>  list = new ArrayList<String>();
		HashSet<String> uniqueSet = new HashSet<String>();
		ArrayList<Recipe> recipeList =  cuisineRecipeMap.get(cuisineName);
		for (Recipe recipe : recipeList) {
			uniqueSet.addAll(recipe.baseIngredients);
		}
		list.addAll(uniqueSet);
		return list;
	}

	

	public static ArrayList<String> searchRecipesFromIngredient(String cuisine, String ingredient1, String ingredient2) {
		ArrayList<String>  recipeNames = new ArrayList<String>();
		// Does no load check of its own; IngredientSelectionActivity has already loaded the data
		// before it starts the search screen.
		ArrayList<Recipe> recipeList =  cuisineRecipeMap.get(cuisine);
		for (Recipe recipe : recipeList) {
			// Matching is exact, and when both ingredients are the same, one entry is enough.
			if (recipe.baseIngredients.contains(ingredient1) && recipe.baseIngredients.contains(ingredient2))	{
				recipeNames.add(recipe.recipeName);
			}
		}
		return recipeNames;
	}

	public static Recipe getRecipeObject(String cuisine, String recipeName) {
		ArrayList<Recipe> recipeList =  cuisineRecipeMap.get(cuisine);
		for (Recipe recipeObject : recipeList) {
			// The first exact name match wins; null is returned when none matches.
			if (recipeObject.recipeName.equals(recipeName)) {
				return recipeObject;
			}
		}
		return null;
	}

	public static Bitmap getBitmap(Recipe recipe) {
		Bitmap bm;
		try {
			AssetManager assetManager = sAppContext.getAssets();
			InputStream istr = assetManager.open(recipe.imagePath);
			// decodeStream gives null for undecodable data, so callers can get null from either
			// failure.
			bm = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
			e.printStackTrace();
			bm = null;
		}
		return bm;
	}

}
