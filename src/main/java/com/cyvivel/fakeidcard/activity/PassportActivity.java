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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvivel.fakeidcard.R;

/**
 * Collects passport fields, gender and a photo, then opens FinalPassportActivity. Values are
 * passed through the public static fields.
 */
public class PassportActivity extends Activity implements View.OnClickListener {

    Button btncreate;
    ImageView back, profile_image, imgsignechar, imacancle;

    EditText edtype, edcountrycode, edpassportno, edsurname, edname, ednationality,
            eddateofbirth, edpaceofbirth, edpalceofissue, eddateofissue, eddateofexpire, edidnumber;

    private static int RESULT_LOAD_IMAGE = 1;
    private static final int REQ_SIGNATURE = 555;
    private static final int MY_REQUEST_CODE = 3;

    private RadioGroup radioSexGroup;
    private RadioButton radioSexButton;

    /**
     * Static, so the values survive into the final screen. type comes from edname and type2 from
     * edtype, so the field names do not match the inputs they are read from.
     */
    public static String gender, type2, type, countrycode, passportno, surname, name, nationality,
            dateofbirth, paceofbirth, palceofissue, dateofissue, dateofexpire, idnumber;
    /**
     * Static, so a photo picked on an earlier visit still satisfies the create check.
     */
    public static Uri imageuri;

    public static Bitmap drawing = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passportactivity);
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
        edtype = (EditText) findViewById(R.id.edtype);
        edcountrycode = (EditText) findViewById(R.id.edcountrycode);
        edpassportno = (EditText) findViewById(R.id.edpassportno);
        edsurname = (EditText) findViewById(R.id.edsurname);
        edname = (EditText) findViewById(R.id.edname);
        ednationality = (EditText) findViewById(R.id.ednationality);
        eddateofbirth = (EditText) findViewById(R.id.eddateofbirth);
        edpaceofbirth = (EditText) findViewById(R.id.edpaceofbirth);
        edpalceofissue = (EditText) findViewById(R.id.edpalceofissue);
        eddateofissue = (EditText) findViewById(R.id.eddateofissue);
        eddateofexpire = (EditText) findViewById(R.id.eddateofexpire);
        edidnumber = (EditText) findViewById(R.id.edidnumber);

        imgsignechar = (ImageView) findViewById(R.id.imgsignechar);
        imgsignechar.setOnClickListener(this);

        imacancle = (ImageView) findViewById(R.id.imacancle);
        imacancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                Intent back = new Intent(PassportActivity.this, GridActivity.class);
                startActivity(back);
                finish();
                break;

            case R.id.profile_image:
                // Runtime permissions apply only from API 23. Below that, the gallery opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        openGallery();
                    } else {
                        // Always true, because the outer check already failed.
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Only requests the permission. The gallery is not opened on this
                            // path.
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);

                        }

                    }
                } else {
                    openGallery();
                }
                break;

            case R.id.btncreate:
                // Requires a checked radio button. getCheckedRadioButtonId returns -1 when nothing
                // is selected, and then findViewById has no view to return.
                int selectedId = radioSexGroup.getCheckedRadioButtonId();
                radioSexButton = findViewById(selectedId);
                gender=radioSexButton.getText().toString();

                type2 = edtype.getText().toString();
                countrycode = edcountrycode.getText().toString();
                passportno = edpassportno.getText().toString();
                surname = edsurname.getText().toString();
                type = edname.getText().toString();
                nationality = ednationality.getText().toString();
                dateofbirth = eddateofbirth.getText().toString();
                paceofbirth = edpaceofbirth.getText().toString();
                palceofissue = edpalceofissue.getText().toString();
                dateofissue = eddateofissue.getText().toString();
                dateofexpire = eddateofexpire.getText().toString();
                idnumber = edidnumber.getText().toString();

                // Required fields are name (stored as type), country code, passport number,
                // surname, nationality, birth date, expiry date, ID number and a photo. Type,
                // place of birth, place of issue and issue date may be left empty.
                if (type.isEmpty() || countrycode.isEmpty() || passportno.isEmpty() ||
                        surname.isEmpty()|| nationality.isEmpty() || dateofbirth.isEmpty()
                        || dateofexpire.isEmpty() || idnumber.isEmpty()||imageuri==null) {
                    Toast.makeText(getApplication(), "Please fill in all fields", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(PassportActivity.this, FinalPassportActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.imgsignechar:
                Intent intent = new Intent(PassportActivity.this, SignecharActivity.class);
                startActivityForResult(intent, REQ_SIGNATURE);
                break;
            case R.id.imacancle:
                imgsignechar.setImageBitmap(null);
                MainActivity.bitmap = null;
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

        // A cancelled pick leaves imageuri as it was.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
            imageuri = data.getData();


            Glide.with(this).load(imageuri).into(profile_image);
        } else if (requestCode == REQ_SIGNATURE && resultCode == RESULT_OK) {
            // The drawn signature is read from MainActivity.bitmap, which SignecharActivity is
            // expected to fill before returning RESULT_OK.
            imgsignechar.setImageBitmap(MainActivity.bitmap);
        }
    }
}
