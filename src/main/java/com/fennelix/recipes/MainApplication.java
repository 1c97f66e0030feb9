/*
 * Gives RecipeDataManager the application context at process start, before any screen loads
 * recipes.
 */
package com.fennelix.recipes;

import android.app.Application;

public class MainApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		RecipeDataManager.setAppContext(getApplicationContext());
	}



}
