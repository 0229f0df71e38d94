/*
 * Displays a finished credit card. onCreate sets the layout, and onbind then copies five static
 * strings from CreditcardActivity into the text views, so the form must fill those fields before
 * this screen starts. The values are read only once. The back button starts the form as a new
 * activity and closes this screen.
 */
package com.cyvivel.fakeidcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvivel.fakeidcard.R;

/**
 * Shows the credit card built from CreditcardActivity's static fields.
 */
public class FInalCreditcardActivity extends Activity implements View.OnClickListener {
    ImageView back;
    TextView textbankname;
    TextView textcardnumber;
    TextView textexdate;
    TextView textname;
    TextView textvalidthru;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalcreditcard);
        onbind();
    }

    /**
     * Views are looked up only after setContentView has run, because findViewById returns null
     * before that. The card keeps the text that the statics held when it was created.
     */
    private void onbind() {
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.textname = (TextView) findViewById(R.id.textname);
        this.textbankname = (TextView) findViewById(R.id.textbankname);
        this.textcardnumber = (TextView) findViewById(R.id.textcardnumber);
        this.textvalidthru = (TextView) findViewById(R.id.textvalidthru);
        this.textexdate = (TextView) findViewById(R.id.textexdate);
        this.textname.setText(CreditcardActivity.name);
        this.textbankname.setText(CreditcardActivity.bankname);
        this.textcardnumber.setText(CreditcardActivity.cardnumber);
        this.textvalidthru.setText(CreditcardActivity.validthru);
        this.textexdate.setText(CreditcardActivity.exdate);
    }

    @Override
    public void onClick(View v) {
        // Only the back image has this screen as its click listener, so every other click is
        // ignored.
        if (v.getId() == R.id.back) {
            startActivity(new Intent(this, CreditcardActivity.class));
            finish();
        }
    }
}
