/*
 * Difficulty levels 0 to 2, each paired with a display colour parsed from a hex string when the
 * class loads.
 */
package com.galvetec.morganfitness.data.singletons;

import android.graphics.Color;

public class Difficulty {
	public final static int EASY = 0;
	public final static int MODERATE = 1;
	public final static int HARD = 2;

	public final static int EASY_COLOR = Color.parseColor("#86A65D");
	public final static int MODERATE_COLOR = Color.parseColor("#E6B863");
	public final static int HARD_COLOR = Color.parseColor("#CF4E4E");
}
