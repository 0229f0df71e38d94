package com.cyvivel.fakeidcard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.cyvivel.fakeidcard.R;
import com.cyvivel.fakeidcard.utils.InkView;

/**
 * Collects PAN card fields and a photo, then opens FinalPancard. The entered values are handed
 * over through the public static fields below, not through Intent extras.
 */
public class PancardActivity extends Activity implements View.OnClickListener {

    ImageView back, profile_image, imgsignechar, imacancle;
    Button btncreate;
    InkView inkView;

    EditText edname, edfathername, eddate, edpancardno;

    private static int RESULT_LOAD_IMAGE = 1;
    private static final int REQ_SIGNATURE = 555;
    private static final int MY_REQUEST_CODE = 3;
    /**
     * Static, so each value outlives this activity and is read by the next screen. Every tap on
     * create overwrites them.
     */
    public static String name, fathername, date, pancardno;
    /**
     * Static too. A photo picked in an earlier visit still counts as chosen, so the create check
     * passes even if no new image was picked this time.
     */
    public static Uri imageuri;

    /**
     * Stays null in this class; the signature image comes back through MainActivity.bitmap
     * instead.
     */
    public static Bitmap drawing = null;
    private InterstitialAd interstitialAdFB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pancardactivity);
        onbind();
    }


    private void onbind() {
        inkView = (InkView) findViewById(R.id.ink);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        profile_image = (ImageView) findViewById(R.id.profile_image);
        profile_image.setOnClickListener(this);

        btncreate = (Button) findViewById(R.id.btncreate);
        btncreate.setOnClickListener(this);

        edname = (EditText) findViewById(R.id.edname);
        edfathername = (EditText) findViewById(R.id.edfathername);
        eddate = (EditText) findViewById(R.id.eddate);
        edpancardno = (EditText) findViewById(R.id.edpancardno);

        imgsignechar = (ImageView) findViewById(R.id.imgsignechar);
        imgsignechar.setOnClickListener(this);

        imacancle = (ImageView) findViewById(R.id.imacancle);
        imacancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Intent back = new Intent(PancardActivity.this, GridActivity.class);
                startActivity(back);
                finish();
                break;

            case R.id.profile_image:
                // Runtime permission checks exist only from API 23 (M). Older devices get the
                // permission at install time, so they open the gallery directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else {
                        // Always true here, because the outer branch already failed the same
                        // check.
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Only asks for the permission. openGallery is not called on this
                            // path, so the user has to tap the photo again once it is granted.
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);

                        }

                    }
                } else {
                    openGallery();
                }
                break;

            case R.id.btncreate:
                name = edname.getText().toString();
                fathername = edfathername.getText().toString();
                date = eddate.getText().toString();
                pancardno = edpancardno.getText().toString();

                // All four text fields and a picked photo are required. The signature is optional.
                if (name.isEmpty() || fathername.isEmpty() ||  date.isEmpty() || pancardno.isEmpty()||imageuri==null) {
                    Toast.makeText(getApplication(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(PancardActivity.this, FinalPancard.class);
                    startActivity(intent);
                    // Runs right after starting FinalPancard.
                    showFBInterstitial();
                }
                break;

            case R.id.imgsignechar:
                Intent intent = new Intent(PancardActivity.this, SignecharActivity.class);
                startActivityForResult(intent, REQ_SIGNATURE);
                break;
            case R.id.imacancle:
                // Clears the preview and the stored signature, so the card shows none.
                imgsignechar.setImageBitmap(null);
                MainActivity.bitmap = null;
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFBInterstitialAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        interstitialAdFB.destroy();
    }

    private void loadFBInterstitialAd() {
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });

        interstitialAdFB.loadAd();
    }

    /**
     * Does nothing unless an ad object exists and has finished loading. An ad that is absent or
     * still loading is skipped without an error.
     */
    private void showFBInterstitial() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, or one with no data, leaves the previous imageuri unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
            imageuri = data.getData();

            Glide.with(this).load(imageuri).into(profile_image);
        } else if (requestCode == REQ_SIGNATURE && resultCode == RESULT_OK) {
            // SignecharActivity is expected to have stored the drawn signature in
            // MainActivity.bitmap before returning RESULT_OK.
            imgsignechar.setImageBitmap(MainActivity.bitmap);
        }

    }
}
