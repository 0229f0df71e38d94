/*
 * Displays the saved card image named by MainActivity.ShareImage. The share button sends that
 * image to another app through a system chooser. The path is read when the screen opens and again
 * on every tap, so it must be set before this activity starts.
 */
package com.cyvivel.fakeidcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyvivel.fakeidcard.R;

import java.io.File;

/**
 * Shows the card saved at MainActivity.ShareImage and offers it to other apps.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
    ImageView imageview;
    Button btnshare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        this.imageview = (ImageView) findViewById(R.id.imageview);
        this.btnshare = (Button) findViewById(R.id.btnshare);
        this.btnshare.setOnClickListener(this);
        // If ShareImage is null, the File constructor throws NullPointerException here, before
        // anything is shown.
        Glide.with(this).load(new File(MainActivity.ShareImage)).into(this.imageview);
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        // The image goes out as a file URI built from the same path that was displayed.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(MainActivity.ShareImage)));
        startActivity(Intent.createChooser(share, "Share card"));
    }
}
