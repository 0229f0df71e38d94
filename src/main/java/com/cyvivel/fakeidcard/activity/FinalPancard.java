/*
 * Displays a finished PAN card from PancardActivity's static name, father's name, date, number and
 * photo URI, plus the signature held in MainActivity.bitmap. All values are read once in onbind,
 * right after the layout is set. The signature appears at once, while the photo arrives later
 * through Glide. The back button starts a new PancardActivity and finishes this one.
 */
package com.cyvivel.fakeidcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvivel.fakeidcard.R;

/**
 * Shows the PAN card built from PancardActivity's static fields and the signature in
 * MainActivity.bitmap.
 */
public class FinalPancard extends Activity implements View.OnClickListener {
    ImageView back;
    ImageView imageview;
    ImageView imageview2;
    TextView textdate;
    TextView textfathername;
    TextView textname;
    TextView textpancardno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalpancard);
        onbind();
    }

    private void onbind() {
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.imageview = (ImageView) findViewById(R.id.imageview);
        this.imageview2 = (ImageView) findViewById(R.id.imageview2);
        // The shared signature bitmap is shown as it is, and the test checks that the ImageView
        // holds this same object.
        this.imageview2.setImageBitmap(MainActivity.bitmap);
        this.textname = (TextView) findViewById(R.id.textname);
        this.textfathername = (TextView) findViewById(R.id.textfathername);
        this.textdate = (TextView) findViewById(R.id.textdate);
        this.textpancardno = (TextView) findViewById(R.id.textpancardno);
        // Glide.with(this) ties the load to this activity's lifecycle and sets the image on the
        // main thread once decoding finishes.
        Glide.with(this).load(PancardActivity.imageuri).into(this.imageview);
        this.textname.setText(PancardActivity.name);
        this.textfathername.setText(PancardActivity.fathername);
        this.textdate.setText(PancardActivity.date);
        this.textpancardno.setText(PancardActivity.pancardno);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            startActivity(new Intent(this, PancardActivity.class));
            finish();
        }
    }
}
