/*
 * Holds the shared Cuprum typeface, which is null until setupFonts loads it from the assets.
 */
package com.galvetec.morganfitness.data.singletons;

import android.content.Context;
import android.graphics.Typeface;

public class Constants {
	public static Typeface TYPEFACE_CUPRUM_REGULAR;

	public static void setupFonts(Context context) {
		TYPEFACE_CUPRUM_REGULAR = Typeface.createFromAsset(context.getAssets(), "fonts/cuprum_regular.ttf");
	}
}
