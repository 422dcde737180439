/*
 * Checks two byte arrays for equal length and content, and logs the outcome at error level either
 * way.
 */
package com.ellevio.lib.util;

import com.ellevio.lib.diagnostics.ATLog;

public class ByteCompare {
	private static final String TAG = ByteCompare.class.getSimpleName();
	
	public static boolean getSameByte(byte[] compareOrg, byte[] compareSrc) {
		int compareOrgLength = compareOrg.length;
		if (compareOrgLength == compareSrc.length) {
			for (int i = 0; i < compareOrgLength; i++) {
				// Any mismatch breaks out to the false path, and true is returned only on reaching
				// the last index, so two empty arrays compare unequal.
				if (compareOrg[i] != compareSrc[i]) { 
					break; 
				} else {
					if (i == compareOrgLength - 1) {
						ATLog.e(TAG, "INFO, getSameByte(%d) - (%d)", compareOrgLength, compareSrc.length);
						return true;
					}
				}
			}
		}
		
		ATLog.e(TAG, "ERROR, getSameByte!!![%d] - [%d]", compareOrgLength, compareSrc.length);
		return false;
	}
}
