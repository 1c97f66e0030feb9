/*
 * Drives the app under Robolectric from the launcher entry through the menus, the cuisine and map
 * choices, the ingredient pickers, the search results and the recipe details, and also checks
 * RecipeDataManager's search rules directly. The helpers chain together: launch resolves the
 * package's launch intent, click performs a real click and returns the intent the screen then
 * started, and follow hands that intent to start, which builds and sets up the named activity.
 * choose and items read and drive spinners through their adapters. freshProcess runs before each
 * test, so no test sees recipe data loaded by an earlier one.
 */
package com.fennelix.recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/** Walks the app from its launcher activity as a user would, clicking the real views. */
@RunWith(RobolectricTestRunner.class)
public class RecipesAppTest {

	/** The sandbox keeps static fields between tests; a real start has no recipe data loaded. */
	@Before
	public void freshProcess() {
		// Both fields are reset, and the map is replaced by an empty one rather than left holding
		// entries from a previous test.
		ReflectionHelpers.setStaticField(RecipeDataManager.class, "initialized", false);
		ReflectionHelpers.setStaticField(RecipeDataManager.class, "cuisineRecipeMap", new HashMap<>());
	}

	/**
	 * Uses the launch intent the home screen would use, so the test checks which activity the
	 * manifest marks as the entry point instead of naming MainActivity.
	 */
	private static Activity launch() {
		Application app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/**
	 * Resolves the class named in the intent's component and runs it through Robolectric's full
	 * setup lifecycle with that same intent, so extras put on by the previous screen reach the new
	 * one. A null intent, as click returns when nothing was started, fails here with a
	 * NullPointerException.
	 */
	private static Activity start(Intent intent) {
		try {
			Class<? extends Activity> screen =
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(screen, intent).setup().get();
		} catch (ClassNotFoundException e) {
			// A class name that is not on the test classpath becomes a test failure instead of a
			// checked exception every caller would have to declare.
			throw new AssertionError(e);
		}
	}

	/**
	 * performClick runs the view's listener at once; getNextStartedActivity then takes the intent
	 * the screen started, or null if the click started none.
	 */
	private static Intent click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	private static Activity follow(Activity screen, int id) {
		return start(click(screen, id));
	}

	/**
	 * Selects by text rather than by index, so tests do not depend on the order the adapter lists
	 * its entries in.
	 */
	private static void choose(Activity screen, int spinnerId, String item) {
		Spinner spinner = (Spinner) screen.findViewById(spinnerId);
		spinner.setSelection(((ArrayAdapter<String>) spinner.getAdapter()).getPosition(item));
	}

	/**
	 * Collects each entry's text into a set, so comparisons ignore order and duplicates.
	 */
	private static HashSet<String> items(Activity screen, int spinnerId) {
		ArrayAdapter<?> adapter = (ArrayAdapter<?>) ((Spinner) screen.findViewById(spinnerId)).getAdapter();
		HashSet<String> items = new HashSet<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i).toString());
		}
		return items;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Walks from the main screen to the second screen, then to the cuisine list, picks the cuisine
	 * and presses next, returning the ingredient screen for it.
	 */
	private static Activity ingredientScreen(String cuisine) {
		Activity cuisineList = follow(follow(launch(), R.id.btn1), R.id.btn2);
		choose(cuisineList, R.id.spinner1, cuisine);
		return follow(cuisineList, R.id.next);
	}

	/**
	 * Every result screen comes from a full walk through the menus, with the two ingredients
	 * chosen in spinner2 and spinner3 before search is pressed.
	 */
	private static Activity results(String cuisine, String first, String second) {
		Activity ingredients = ingredientScreen(cuisine);
		choose(ingredients, R.id.spinner2, first);
		choose(ingredients, R.id.spinner3, second);
		return follow(ingredients, R.id.search);
	}

	// Build, start and the screens before the recipe search

	@Test
	public void startCreatesMainApplicationThenShowsMainActivity() {
		// The application class is expected to be MainApplication before any activity is launched.
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		assertTrue(launch() instanceof MainActivity);
	}

	@Test
	public void mainScreenButtonsOpenSecondAndAboutScreens() {
		Activity main = launch();
		// Only the intents are checked here; neither target screen is built.
		assertEquals(SecondActivity.class.getName(), click(main, R.id.btn1).getComponent().getClassName());
		assertEquals(AboutMeActivity.class.getName(), click(main, R.id.aboutme).getComponent().getClassName());
	}

	@Test
	public void secondScreenButtonsOpenCuisineListAndMap() {
		Activity second = follow(launch(), R.id.btn1);
		// The same second screen is clicked twice, and each follow starts a separate activity from
		// the intent that its click returned.
		assertTrue(follow(second, R.id.btn2) instanceof CuisineSelectionActivity);
		assertTrue(follow(second, R.id.btn3) instanceof MapSelectionActivity);
	}

	@Test
	public void aboutScreenShowsItsText() {
		Activity about = follow(launch(), R.id.aboutme);
		// The text is read as the first child of the content root, so the test expects a text view
		// at the top of the about layout.
		ViewGroup content = (ViewGroup) about.findViewById(android.R.id.content);
		assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains("regional cuisines"));
	}

	// Finding recipes by cuisine

	@Test
	public void cuisineListShowsCuisineFoldersAndHandsOnTheChoice() {
		Activity cuisineList = follow(follow(launch(), R.id.btn1), R.id.btn2);
		// The four cuisine names must all appear, in any order, with no others.
		assertEquals(new HashSet<>(Arrays.asList("north", "west", "east", "south")), items(cuisineList, R.id.spinner1));
		choose(cuisineList, R.id.spinner1, "south");
		Activity ingredients = follow(cuisineList, R.id.next);
		assertTrue(ingredients instanceof IngredientSelectionActivity);
		// The cuisine list hands the choice on under the extra key region.
		assertEquals("south", ingredients.getIntent().getStringExtra("region"));
	}

	@Test
	public void ingredientScreenListsBaseIngredientsAndSearchesWithBothChoices() {
		Activity ingredients = ingredientScreen("north");
		// Both ingredient spinners are expected to offer the same set of north's base ingredients.
		HashSet<String> north = new HashSet<>(Arrays.asList("kidney beans", "onion", "tomato", "rice", "chickpeas", "flour"));
		assertEquals(north, items(ingredients, R.id.spinner2));
		assertEquals(north, items(ingredients, R.id.spinner3));
		choose(ingredients, R.id.spinner2, "onion");
		choose(ingredients, R.id.spinner3, "rice");
		// The search intent is inspected but not started; the cuisine travels under the key
		// cuisine here, not region as one screen earlier.
		Intent search = click(ingredients, R.id.search);
		assertEquals(RecipesSearchResultActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("north", search.getStringExtra("cuisine"));
		assertEquals("onion", search.getStringExtra("option1_extra"));
		assertEquals("rice", search.getStringExtra("option2_extra"));
	}

	@Test
	public void searchResultsListMatchesOrShowTheMessage() {
		// Onion with tomato is expected to match two north recipes; row 1 is clicked, and the
		// details intent must carry the cuisine and that row's name under recipe.
		Activity found = results("north", "onion", "tomato");
		ListView list = (ListView) found.findViewById(R.id.result_list);
		assertEquals(View.GONE, found.findViewById(R.id.noResultFound).getVisibility());
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		Intent details = shadowOf(found).getNextStartedActivity();
		assertEquals(RecipeDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("north", details.getStringExtra("cuisine"));
		assertEquals(list.getAdapter().getItem(1), details.getStringExtra("recipe"));

		// Kidney beans with chickpeas matches nothing, so the message must show and the list must
		// be hidden.
		Activity none = results("north", "kidney beans", "chickpeas");
		assertEquals(View.VISIBLE, none.findViewById(R.id.noResultFound).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.result_list).getVisibility());
	}

	@Test
	public void recipeDetailsShowEveryField() {
		Activity found = results("west", "potato", "bread");
		ListView list = (ListView) found.findViewById(R.id.result_list);
		// The row is found by its name, so the test holds whatever order the result list uses.
		shadowOf(list).performItemClick(((ArrayAdapter<String>) list.getAdapter()).getPosition("Pav Bhaji"));
		Activity details = start(shadowOf(found).getNextStartedActivity());
		assertEquals("Pav Bhaji", text(details, R.id.recipeName));
		assertEquals("Origin: Maharashtra", text(details, R.id.stateText));
		assertEquals("Festival/Significance: Mumbai's best-loved street food", text(details, R.id.festivalText));
		assertTrue(text(details, R.id.countryInfo).startsWith("About the Cuisine: Western India"));
		assertEquals("Preparation time: 45 minutes", text(details, R.id.prepTime));
		assertEquals("Serving size: 4", text(details, R.id.servingSize));
		// The link is read from the URL spans of moreInfo, not from its visible text.
		URLSpan[] links = ((TextView) details.findViewById(R.id.moreInfo)).getUrls();
		assertEquals("https://en.wikipedia.org/wiki/Pav_bhaji", links[0].getURL());
		assertTrue(text(details, R.id.ingredients).contains("8 pav (soft bread rolls)"));
		assertTrue(text(details, R.id.steps).contains("Toast the split pav in butter"));
		BitmapDrawable image = (BitmapDrawable) ((ImageView) details.findViewById(R.id.recipe_img)).getDrawable();
		// The recipe image must be a bitmap drawable 64 pixels wide.
		assertEquals(64, image.getBitmap().getWidth());
	}

	@Test
	public void rulesTheSearchRestsOn() {
		// Base ingredients are the trimmed first line of the ingredients file.
		RecipeDataManager.getCuisineArray();
		// The base ingredients are compared as an ordered list, while ingredientList keeps the
		// full lines, so its first entry carries the quantity and preparation.
		RecipeDataManager.Recipe rajma = RecipeDataManager.getRecipeObject("north", "Rajma Chawal");
		assertEquals(Arrays.asList("kidney beans", "onion", "tomato", "rice"), rajma.baseIngredients);
		assertEquals("1 cup red kidney beans, soaked overnight", rajma.ingredientList.get(0));
		// A search needs both ingredients; the same one twice needs it once.
		assertEquals(Arrays.asList("Rajma Chawal"), RecipeDataManager.searchRecipesFromIngredient("north", "rice", "onion"));
		assertEquals(Arrays.asList("Rajma Chawal"), RecipeDataManager.searchRecipesFromIngredient("north", "rice", "rice"));
		// Rajma Chawal has rice but not flour among its base ingredients, and no other north
		// recipe is expected to pair them, so the result is empty.
		assertTrue(RecipeDataManager.searchRecipesFromIngredient("north", "rice", "flour").isEmpty());
	}

	@Test
	public void unknownRecipeLeavesDetailsUnfilled() {
		RecipeDataManager.getCuisineArray();
		// The details screen is started straight from a hand-built intent, skipping the menus,
		// after getCuisineArray has been called as in the previous test.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeDetailsActivity.class)
				.putExtra("cuisine", "north").putExtra("recipe", "Pav Bhaji");
		Activity details = start(intent);
		// Pav Bhaji is asked for under north, while the earlier test reaches it through west, so
		// the name is expected to stay empty and no image to be set.
		assertEquals("", text(details, R.id.recipeName));
		assertNull(((ImageView) details.findViewById(R.id.recipe_img)).getDrawable());
	}

	// Finding recipes by map region

	@Test
	public void mapRegionButtonsOpenThatRegionsIngredientsWithNoDataLoadedBefore() {
		// The map is reached without visiting the cuisine list; freshProcess has emptied the data,
		// yet the region's ingredient spinners must still fill.
		Activity map = follow(follow(launch(), R.id.btn1), R.id.btn3);
		int[] buttons = {R.id.north_button, R.id.west_button, R.id.east_button, R.id.south_button};
		String[] regions = {"north", "west", "east", "south"};
		String[] regionalIngredients = {"kidney beans", "gram flour", "fish", "tamarind"};
		// The three arrays are parallel: index i pairs a button with the region extra it must send
		// and an ingredient that region's spinners must list.
		for (int i = 0; i < buttons.length; i++) {
			Activity ingredients = follow(map, buttons[i]);
			assertEquals(regions[i], ingredients.getIntent().getStringExtra("region"));
			assertTrue(items(ingredients, R.id.spinner2).contains(regionalIngredients[i]));
			assertTrue(items(ingredients, R.id.spinner3).contains(regionalIngredients[i]));
		}
	}
}
