/*
 * Displays a finished driving licence. onbind reads DrivinglicenseActivity's static strings and
 * photo URI, plus the shared signature bitmap, and fills the layout once at creation. Glide loads
 * the photo into imageview asynchronously, while the signature is set directly on imageview2. The
 * back button starts the form again and closes this screen.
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
 * Shows the driving licence built from DrivinglicenseActivity's static fields and the signature in
 * MainActivity.bitmap.
 */
public class FinalDrivinglicenseActivity extends Activity implements View.OnClickListener {
    ImageView back;
    ImageView imageview;
    ImageView imageview2;
    TextView textaddress;
    TextView textcountry;
    TextView textdateofbirth;
    TextView textexdate;
    TextView textissuedate;
    TextView textmoblieno;
    TextView textname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finaldriving);
        onbind();
    }

    private void onbind() {
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.imageview = (ImageView) findViewById(R.id.imageview);
        this.imageview2 = (ImageView) findViewById(R.id.imageview2);
        // The signature comes from MainActivity.bitmap, which is shared by every card that shows
        // one, so this is the most recent drawing. The form test checks that this ImageView holds
        // that very Bitmap object.
        this.imageview2.setImageBitmap(MainActivity.bitmap);
        this.textname = (TextView) findViewById(R.id.textname);
        this.textdateofbirth = (TextView) findViewById(R.id.textdateofbirth);
        this.textaddress = (TextView) findViewById(R.id.textaddress);
        this.textmoblieno = (TextView) findViewById(R.id.textmoblieno);
        this.textcountry = (TextView) findViewById(R.id.textcountry);
        this.textissuedate = (TextView) findViewById(R.id.textissuedate);
        this.textexdate = (TextView) findViewById(R.id.textexdate);
        // Glide decodes off the main thread, so the photo can appear after onCreate returns. The
        // form tests poll for the drawable for this reason.
        Glide.with(this).load(DrivinglicenseActivity.imageuri).into(this.imageview);
        this.textname.setText(DrivinglicenseActivity.fullname);
        this.textdateofbirth.setText(DrivinglicenseActivity.dateofbirth);
        this.textaddress.setText(DrivinglicenseActivity.address);
        this.textmoblieno.setText(DrivinglicenseActivity.moblieno);
        this.textcountry.setText(DrivinglicenseActivity.country);
        this.textissuedate.setText(DrivinglicenseActivity.issuedate);
        this.textexdate.setText(DrivinglicenseActivity.exdate);
    }

    @Override
    public void onClick(View v) {
        // Pressing back starts a new form activity instead of returning to an existing one, then
        // finishes this screen.
        if (v.getId() == R.id.back) {
            startActivity(new Intent(this, DrivinglicenseActivity.class));
            finish();
        }
    }
}
