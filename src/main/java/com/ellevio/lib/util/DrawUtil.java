package com.ellevio.lib.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DrawUtil {
	/**
	 * nDip is not used; the result is always based on 5 dip, then scaled by density again.
	 */
	public static int getDip2Pixel(Context context, int nDip){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float fDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
		
		return Math.round(fDip * metrics.density);
	}
}
