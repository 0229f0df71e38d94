package com.cyvivel.fakeidcard.utils;

/**
 * Names used when a finished card is saved: the folder on external storage and the file-name
 * prefix.
 */
public class Glob {
    /**
     * Changing either name changes the folder and the file names used for cards saved afterwards.
     */
    public static String Edit_Folder_name = "FakeIDCard";
    public static String app_name = "FakeIDCard_";
}
