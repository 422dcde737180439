package com.ellevio.lib.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DrawUtil {
	/**
	 * Converts nDip from dip to pixels using the display metrics.
	 */
	public static int getDip2Pixel(Context context, int nDip){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float fDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, nDip, metrics);
		
		return Math.round(fDip);
	}
}
