package com.cyvivel.fakeidcard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvivel.fakeidcard.R;

/**
 * Collects voter ID fields, gender and a photo, then opens FinalVateridActivity. Values are passed
 * through the public static fields.
 */
public class VateridActivity extends Activity implements View.OnClickListener {

    ImageView back, profile_image;
    Button btncreate;
    EditText edname, edfathername, eddate, edaddress;

    private static int RESULT_LOAD_IMAGE = 1;
    private static final int MY_REQUEST_CODE = 3;
    /**
     * Static so FinalVateridActivity can read them. sex is never assigned in this class.
     */
    public static String name, fathername, dateofbirth, address, gender, sex;
    /**
     * Static, so a photo from an earlier visit still satisfies the create check.
     */
    public static Uri imageuri;

    private RadioGroup radioSexGroup;
    private RadioButton radioSexButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vateridactivity);
        onbind();
    }


    private void onbind() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        profile_image = (ImageView) findViewById(R.id.profile_image);
        profile_image.setOnClickListener(this);

        btncreate = (Button) findViewById(R.id.btncreate);
        btncreate.setOnClickListener(this);

        radioSexGroup = (RadioGroup)findViewById(R.id.radioSex);

        edname = (EditText) findViewById(R.id.edname);
        edfathername = (EditText) findViewById(R.id.edfathername);
        eddate = (EditText) findViewById(R.id.eddate);
        edaddress = (EditText) findViewById(R.id.edaddress);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Intent back = new Intent(VateridActivity.this, GridActivity.class);
                startActivity(back);
                finish();
                break;

            case R.id.profile_image:
                // Runtime permissions exist only from API 23. Older devices open the gallery
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else {
                        // Always true, because the outer check already failed.
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Only requests the permission. openGallery is not called here.
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);

                        }

                    }
                } else {
                    openGallery();
                }
                break;

            case R.id.btncreate:
                // Requires a checked radio button. With none checked the id is -1, and
                // findViewById finds no view for it.
                int selectedId = radioSexGroup.getCheckedRadioButtonId();
                radioSexButton = findViewById(selectedId);
                gender=radioSexButton.getText().toString();

                name = edname.getText().toString();
                fathername = edfathername.getText().toString();
                dateofbirth = eddate.getText().toString();
                address = edaddress.getText().toString();

                // A gender label can only be empty if the radio button itself has empty text. The
                // other fields and the photo must all be present.
                if (name.isEmpty() || fathername.isEmpty()|| dateofbirth.isEmpty() || address.isEmpty()||gender.isEmpty()||imageuri==null) {
                    Toast.makeText(getApplication(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(VateridActivity.this, FinalVateridActivity.class);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }


    private void openGallery() {
        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the gallery result is handled. A cancelled pick keeps the previous imageuri.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
            imageuri = data.getData();

            Glide.with(this).load(imageuri).into(profile_image);
        }
    }
}
