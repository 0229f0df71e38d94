/*
 * Static, process-wide mutable values shared across the app: a progress value, two bitmaps and
 * colour-adjustment levels.
 */
package com.cyvivel.fakeidcard.utils;

import android.graphics.Bitmap;

public class Common {

	public static int prog = 50;

	public static Bitmap bmA = null, bmB = null;

	public static int redno = 128, blueno = 128, greenno = 128, brightno = 65,
			contrastno = 0, saturationno = 237;

}
