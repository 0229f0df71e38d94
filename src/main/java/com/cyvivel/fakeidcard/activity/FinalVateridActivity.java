/*
 * Displays a finished voter ID card. onbind copies VateridActivity's static name, father's name,
 * date of birth, address and gender into the layout, and Glide loads the static photo URI into
 * imageview. Unlike the PAN card and driving licence screens, no signature is shown here. The back
 * button starts the voter ID form anew and finishes this screen.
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
 * Shows the voter ID card built from VateridActivity's static fields.
 */
public class FinalVateridActivity extends Activity implements View.OnClickListener {
    ImageView back;
    ImageView imageview;
    TextView textaddress;
    TextView textdateofbirth;
    TextView textfathername;
    TextView textgender;
    TextView textname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalvaterid);
        onbind();
    }

    private void onbind() {
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.imageview = (ImageView) findViewById(R.id.imageview);
        this.textname = (TextView) findViewById(R.id.textname);
        this.textfathername = (TextView) findViewById(R.id.textfathername);
        this.textdateofbirth = (TextView) findViewById(R.id.textdateofbirth);
        this.textaddress = (TextView) findViewById(R.id.textaddress);
        this.textgender = (TextView) findViewById(R.id.textgender);
        // The photo load is asynchronous, so imageview may still be empty when onCreate returns.
        Glide.with(this).load(VateridActivity.imageuri).into(this.imageview);
        this.textname.setText(VateridActivity.name);
        this.textfathername.setText(VateridActivity.fathername);
        this.textdateofbirth.setText(VateridActivity.dateofbirth);
        this.textaddress.setText(VateridActivity.address);
        // Gender arrives as text that the form has already chosen. In the test, checking the
        // female radio button makes this view read "Female".
        this.textgender.setText(VateridActivity.gender);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            startActivity(new Intent(this, VateridActivity.class));
            finish();
        }
    }
}
