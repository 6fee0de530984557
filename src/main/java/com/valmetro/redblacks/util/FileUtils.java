package com.valmetro.redblacks.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

	private static final String LOG_TAG = "FileUtils";

	/**
	 * Returns the text of an asset, such as "css/alouettes.css", with its line breaks. A null
	 * path, or an asset that cannot be read, gives "".
	 */
	public static String getAssetContent(Context context, String path) {
		if (path == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				builder.append(line).append('\n');
			}
			reader.close();
		} catch (IOException e) {
			Log.e(LOG_TAG, "Cannot read asset " + path + ": " + e.getMessage());
			return "";
		}
		return builder.toString();
	}
}
