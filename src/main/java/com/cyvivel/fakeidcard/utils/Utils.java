/*
 * Static lists that any class can fill and read, plus a DEVICE_ID string field that is not final.
 */
package com.cyvivel.fakeidcard.utils;

import java.util.ArrayList;

public class Utils {
	public static ArrayList<String> listIcon_back = new ArrayList<String>();
	public static ArrayList<String> listName_back = new ArrayList<String>();
	public static ArrayList<String> listUrl_back = new ArrayList<String>();


    public static String DEVICE_ID="DEVICE_ID";
}
