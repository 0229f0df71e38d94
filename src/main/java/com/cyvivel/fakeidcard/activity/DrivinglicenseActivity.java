package com.cyvivel.fakeidcard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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

/**
 * Collects driving licence fields, a profile photo and an optional signature, then opens
 * FinalDrivinglicenseActivity. The photo uses the same permission-and-picker path as the other
 * forms and stores its Uri in the static imageuri. The signature view starts SignecharActivity for
 * a result and, on RESULT_OK, shows whatever MainActivity.bitmap then holds; the cancel icon
 * clears both the preview and that bitmap. A Facebook interstitial ad is created and loaded in
 * each onResume, destroyed in onPause, and shown after a successful create only if loading has
 * finished.
 */
public class DrivinglicenseActivity extends Activity implements View.OnClickListener {
    private static final int MY_REQUEST_CODE = 3;
    /**
     * Request code for SignecharActivity, kept distinct from RESULT_LOAD_IMAGE so onActivityResult
     * can tell the two results apart.
     */
    private static final int REQ_SIGNATURE = 555;
    public static String address;
    public static String country;
    public static String dateofbirth;
    public static Bitmap done;
    public static Bitmap drawing;
    public static String exdate;
    public static String fullname;
    public static String issuedate;
    /**
     * Stored with the other fields but not part of the create check, so it may be empty.
     */
    public static String moblieno;
    Button btncreate;
    EditText edaddress;
    EditText edcountry;
    EditText eddateofbirth;
    EditText edexdate;
    EditText edissuedate;
    EditText edmoblieno;
    EditText edname;
    ImageView imacancle;
    ImageView imgsignechar;
    /**
     * Replaced with a fresh instance on every resume and destroyed on every pause.
     */
    private InterstitialAd interstitialAdFB;
    ImageView profile_image;
    public static Uri imageuri = null;
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drivingactivity);
        // onbind must run after setContentView, because it looks views up in that layout.
        onbind();
    }

    private void onbind() {
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.profile_image = (ImageView) findViewById(R.id.profile_image);
        this.profile_image.setOnClickListener(this);
        this.btncreate = (Button) findViewById(R.id.btncreate);
        this.btncreate.setOnClickListener(this);
        this.edname = (EditText) findViewById(R.id.edname);
        this.eddateofbirth = (EditText) findViewById(R.id.eddateofbirth);
        this.edaddress = (EditText) findViewById(R.id.edaddress);
        this.edmoblieno = (EditText) findViewById(R.id.edmoblieno);
        this.edcountry = (EditText) findViewById(R.id.edcountry);
        this.edissuedate = (EditText) findViewById(R.id.edissuedate);
        this.edexdate = (EditText) findViewById(R.id.edexdate);
        this.imgsignechar = (ImageView) findViewById(R.id.imgsignechar);
        this.imgsignechar.setOnClickListener(this);
        this.imacancle = (ImageView) findViewById(R.id.imacancle);
        this.imacancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Intent intent = new Intent(this, GridActivity.class);
                startActivity(intent);
                finish();
                return;
            case R.id.profile_image:
                // On Android 6+ the storage permission must be granted at runtime before picking an image
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                        return;
                    } else {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // The permission result is not handled here, so the gallery opens
                            // only on a later tap once access is granted.
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                            return;
                        }
                        return;
                    }
                }
                openGallery();
                return;
            case R.id.btncreate:
                fullname = this.edname.getText().toString();
                dateofbirth = this.eddateofbirth.getText().toString();
                address = this.edaddress.getText().toString();
                moblieno = this.edmoblieno.getText().toString();
                country = this.edcountry.getText().toString();
                issuedate = this.edissuedate.getText().toString();
                exdate = this.edexdate.getText().toString();
                // Six text fields and a photo are required. For example, all fields filled with no
                // photo picked shows the toast instead.
                if (!fullname.isEmpty() && !dateofbirth.isEmpty() && !address.isEmpty() && !country.isEmpty() && !issuedate.isEmpty() && !exdate.isEmpty() && imageuri != null) {
                    Intent i = new Intent(this, FinalDrivinglicenseActivity.class);
                    startActivity(i);
                    // The ad is shown after the next activity is started, and only if loading has
                    // finished. Otherwise the user just moves on without an ad.
                    showFBInterstitial();
                    return;
                } else {
                    Toast.makeText(getApplication(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.imgsignechar:
                Intent intent2 = new Intent(this, SignecharActivity.class);
                // The result arrives in onActivityResult under REQ_SIGNATURE; the bitmap itself is
                // passed through the static MainActivity.bitmap, not the Intent.
                startActivityForResult(intent2, REQ_SIGNATURE);
                return;
            case R.id.imacancle:
                // Clears the preview and the stored signature, so the card shows none.
                this.imgsignechar.setImageBitmap(null);
                MainActivity.bitmap = null;
                return;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new ad object is created and loaded on every resume, replacing the one that onPause
        // destroyed.
        loadFBInterstitialAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume always runs before onPause, so the ad object exists by the time this runs.
        this.interstitialAdFB.destroy();
    }

    private void loadFBInterstitialAd() {
        // The ad placement id comes from a string resource, so it can be changed without touching
        // code.
        this.interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        // Every callback is empty, so load errors are ignored and no new ad is loaded after one is
        // dismissed.
        this.interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // Loading is asynchronous; isAdLoaded stays false until it completes.
        this.interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        // The null check covers a create press before any resume has built the ad.
        if (this.interstitialAdFB != null && this.interstitialAdFB.isAdLoaded()) {
            this.interstitialAdFB.show();
        }
    }

    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the previously chosen image.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            imageuri = data.getData();
            Glide.with(this).load(imageuri).into(this.profile_image);
        } else if (requestCode == REQ_SIGNATURE && resultCode == RESULT_OK) {
            this.imgsignechar.setImageBitmap(MainActivity.bitmap);
        }
    }
}
