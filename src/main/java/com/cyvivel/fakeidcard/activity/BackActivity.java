package com.cyvivel.fakeidcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from the custom push notification: brings the user into the home grid.
 */
public class BackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the grid and then finishes, so this screen never stays on the back stack.
        startActivity(new Intent(this, GridActivity.class));
        finish();
    }
}
