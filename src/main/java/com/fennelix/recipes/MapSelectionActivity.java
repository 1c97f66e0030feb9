/*
 * Shows a map screen with four region buttons, and each one opens IngredientSelectionActivity with
 * a fixed region name in the "region" extra. The four listeners differ only in that string, which
 * is "north", "west", "east" or "south". IngredientSelectionActivity uses the value directly as a
 * key into RecipeDataManager's cuisine map. That map's keys are the folder names under the
 * "recipes" asset directory, so each string must match such a folder exactly, including case, or
 * the ingredient lookup throws.
 */
package com.fennelix.recipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MapSelectionActivity extends Activity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.map_activity);
        
        findViewById(R.id.north_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MapSelectionActivity.this is needed because a plain this here would be the
                // anonymous listener, not a Context.
                Intent intent = new Intent(MapSelectionActivity.this, IngredientSelectionActivity.class);
                intent.putExtra("region", "north");
                startActivity(intent);
            }
        });
        
        findViewById(R.id.west_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapSelectionActivity.this, IngredientSelectionActivity.class);
                intent.putExtra("region", "west");
                startActivity(intent);
            }
        });
        
        findViewById(R.id.east_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapSelectionActivity.this, IngredientSelectionActivity.class);
                intent.putExtra("region", "east");
                startActivity(intent);
            }
        });
        
        findViewById(R.id.south_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapSelectionActivity.this, IngredientSelectionActivity.class);
                intent.putExtra("region", "south");
                startActivity(intent);
            }
        });
    }

}
