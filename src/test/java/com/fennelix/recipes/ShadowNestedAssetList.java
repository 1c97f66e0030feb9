package com.fennelix.recipes;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Test-side correction of the host, not app code: in binary resource mode Robolectric's
 * AssetManager.list returns every file below a nested asset folder ("north/dal/basic_info"),
 * where Android returns the folder's direct entries. This keeps the first path part of each
 * name, once each.
 */
@Implements(AssetManager.class)
public class ShadowNestedAssetList extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		LinkedHashSet<String> entries = new LinkedHashSet<String>();
		for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
			// Only the first path part is kept, so "north/dal/basic_info" becomes "north". The
			// LinkedHashSet drops the repeats and keeps the order the host gave.
			entries.add(name.split("/")[0]);
		}
		return entries.toArray(new String[0]);
	}
}
