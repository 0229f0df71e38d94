/*
 * Collects the text fields for a college card and a profile photo, then opens
 * FinalcollegeActivity. Tapping the photo view checks the storage permission on Android 6 and
 * later and starts the system image picker. onActivityResult stores the chosen Uri in the static
 * imageuri and previews it with Glide. Pressing create copies every EditText into public static
 * strings, so the values stay set after this activity ends. Back returns to GridActivity and
 * finishes this screen.
 */
package com.cyvivel.fakeidcard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.cyvivel.fakeidcard.R;

public class CollageActivity extends Activity implements View.OnClickListener {
    /**
     * Request code sent with the storage permission request; no callback in this class reads it.
     */
    private static final int MY_REQUEST_CODE = 3;
    /**
     * These statics are assigned before validation runs, so a press that fails the check still
     * overwrites them.
     */
    public static String staddress;
    public static String stbloodgroup;
    public static String stclass;
    public static String stdate;
    public static String stid;
    public static String stname;
    Button btncreate;
    EditText edaddress;
    EditText edbloodgroup;
    EditText edclass;
    EditText edstdate;
    EditText edstid;
    EditText edstname;
    ImageView profile_image;
    /**
     * Static, so a photo picked on an earlier visit still passes the create check after the
     * activity is recreated, although onbind does not reload it into profile_image.
     */
    public static Uri imageuri = null;
    /**
     * Request code for the gallery pick, matched again in onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collageactivity);
        // Must follow setContentView, because findViewById only searches the inflated layout.
        onbind();
    }

    private void onbind() {
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.profile_image = (ImageView) findViewById(R.id.profile_image);
        this.profile_image.setOnClickListener(this);
        this.edstname = (EditText) findViewById(R.id.edstname);
        this.edstdate = (EditText) findViewById(R.id.edstdate);
        this.edstid = (EditText) findViewById(R.id.edstid);
        this.edclass = (EditText) findViewById(R.id.edclass);
        this.edaddress = (EditText) findViewById(R.id.edaddress);
        this.edbloodgroup = (EditText) findViewById(R.id.edbloodgroup);
        this.btncreate = (Button) findViewById(R.id.btncreate);
        this.btncreate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three clickable views share this listener, so the branch is chosen by view id.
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
                            // This class does not handle the permission result, so the gallery
                            // opens only on a later tap once access is granted.
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
                            return;
                        }
                        return;
                    }
                }
                openGallery();
                return;
            case R.id.btncreate:
                stname = this.edstname.getText().toString();
                stdate = this.edstdate.getText().toString();
                stid = this.edstid.getText().toString();
                stclass = this.edclass.getText().toString();
                staddress = this.edaddress.getText().toString();
                stbloodgroup = this.edbloodgroup.getText().toString();
                // stbloodgroup is read but left out of this check, so it may be empty. For
                // example, filling all six fields without picking a photo still shows the toast.
                if (!stname.isEmpty() && !stdate.isEmpty() && !stid.isEmpty() && !stclass.isEmpty() && !staddress.isEmpty() && imageuri != null) {
                    // Unlike the back path, this screen is not finished, so returning from the
                    // next screen finds the form filled in.
                    Intent i = new Intent(this, FinalcollegeActivity.class);
                    startActivity(i);
                    return;
                } else {
                    Toast.makeText(getApplication(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    private void openGallery() {
        // ACTION_PICK on the external images collection returns the chosen item's content Uri in
        // the result Intent.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the previously chosen image.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            imageuri = data.getData();
            // Glide loads the image asynchronously, so the preview may appear after this method
            // returns.
            Glide.with(this).load(imageuri).into(this.profile_image);
        }
    }
}
