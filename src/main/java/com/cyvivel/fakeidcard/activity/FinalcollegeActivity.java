/*
 * Displays a finished college ID card from CollageActivity's static student fields and photo URI.
 * onbind runs once after setContentView: it binds six text views and starts an asynchronous Glide
 * load for the photo. The values are not refreshed if the statics change later. The back button
 * starts CollageActivity again and finishes this screen.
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
 * Shows the college ID card built from CollageActivity's static fields.
 */
public class FinalcollegeActivity extends Activity implements View.OnClickListener {
    ImageView back;
    ImageView imageview;
    TextView textaddress;
    TextView textbloodgroup;
    TextView textclass;
    TextView textdate;
    TextView textid;
    TextView textname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalcollege);
        onbind();
    }

    private void onbind() {
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.imageview = (ImageView) findViewById(R.id.imageview);
        this.textname = (TextView) findViewById(R.id.textname);
        this.textdate = (TextView) findViewById(R.id.textdate);
        this.textid = (TextView) findViewById(R.id.textid);
        this.textclass = (TextView) findViewById(R.id.textclass);
        this.textaddress = (TextView) findViewById(R.id.textaddress);
        this.textbloodgroup = (TextView) findViewById(R.id.textbloodgroup);
        // The URI is the one the form stored after the gallery pick, and Glide fills imageview
        // after onCreate returns.
        Glide.with(this).load(CollageActivity.imageuri).into(this.imageview);
        this.textname.setText(CollageActivity.stname);
        this.textdate.setText(CollageActivity.stdate);
        this.textid.setText(CollageActivity.stid);
        this.textclass.setText(CollageActivity.stclass);
        this.textaddress.setText(CollageActivity.staddress);
        // Blood group can reach this screen empty. The form test leaves it blank, still expects
        // the card to open, and expects an empty line here.
        this.textbloodgroup.setText(CollageActivity.stbloodgroup);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            startActivity(new Intent(this, CollageActivity.class));
            finish();
        }
    }
}
