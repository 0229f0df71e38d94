package com.cyvivel.fakeidcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Launcher: opens the home grid. Also holds the state the screens hand on to each other.
 */
public class MainActivity extends Activity {
    /**
     * The last signature drawn in SignecharActivity.
     */
    public static Bitmap bitmap = null;
    /**
     * Path of the last card saved for sharing.
     */
    public static String ShareImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only forwards to the grid and finishes. The static fields above belong to the class, so
        // they outlive this screen.
        startActivity(new Intent(this, GridActivity.class));
        finish();
    }
}
