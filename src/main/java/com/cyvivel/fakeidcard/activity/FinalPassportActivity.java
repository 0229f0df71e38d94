package com.cyvivel.fakeidcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyvivel.fakeidcard.R;
import com.cyvivel.fakeidcard.utils.Glob;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Renders a passport preview from the static values held by PassportActivity. The photo comes from
 * PassportActivity.imageuri and MainActivity.bitmap fills a second image view. Sharing captures
 * the main layout as a bitmap and trims its fully transparent border. It then writes the result as
 * a JPEG under external storage and puts the path in MainActivity.ShareImage before opening
 * ShareActivity. finalEditedImage keeps the untrimmed capture, and urlForShareImage keeps the file
 * path.
 */
public class FinalPassportActivity extends Activity implements View.OnClickListener {
    ImageView back;
    public static Bitmap finalEditedImage = null;
    public static String urlForShareImage = null;
    ImageView imageview;
    ImageView imageview2;
    ImageView imgshare;
    RelativeLayout main;
    TextView textcountrycode;
    TextView textdate;
    TextView textdateofex;
    TextView textdateofissue;
    TextView textgender;
    TextView textname;
    TextView textnationality;
    TextView textpassportno;
    TextView textplaceofbirth;
    TextView textplaceofissue;
    TextView textsex;
    TextView textsurename;
    TextView texttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalpassport);
        onbind();
    }

    private void onbind() {
        this.main = (RelativeLayout) findViewById(R.id.main);
        this.imageview2 = (ImageView) findViewById(R.id.imageview2);
        // If MainActivity.bitmap is null, imageview2 shows nothing.
        this.imageview2.setImageBitmap(MainActivity.bitmap);
        this.back = (ImageView) findViewById(R.id.back);
        this.back.setOnClickListener(this);
        this.imageview = (ImageView) findViewById(R.id.imageview);
        this.texttype = (TextView) findViewById(R.id.texttype);
        this.textcountrycode = (TextView) findViewById(R.id.textcountrycode);
        this.textpassportno = (TextView) findViewById(R.id.textpassportno);
        this.textsurename = (TextView) findViewById(R.id.textsurename);
        this.textname = (TextView) findViewById(R.id.textname);
        this.textnationality = (TextView) findViewById(R.id.textnationality);
        this.textsex = (TextView) findViewById(R.id.textsex);
        this.textdate = (TextView) findViewById(R.id.textdate);
        this.textplaceofbirth = (TextView) findViewById(R.id.textplaceofbirth);
        this.textplaceofissue = (TextView) findViewById(R.id.textplaceofissue);
        this.textdateofissue = (TextView) findViewById(R.id.textdateofissue);
        this.textdateofex = (TextView) findViewById(R.id.textdateofex);
        this.textgender = (TextView) findViewById(R.id.textgender);
        this.imgshare = (ImageView) findViewById(R.id.imgshare);
        this.imgshare.setOnClickListener(this);
        // The photo loads asynchronously, so it may appear after the text fields are filled.
        Glide.with(this).load(PassportActivity.imageuri).into(this.imageview);
        this.texttype.setText(PassportActivity.type2);
        this.textcountrycode.setText(PassportActivity.countrycode);
        this.textpassportno.setText(PassportActivity.idnumber);
        this.textsurename.setText(PassportActivity.surname);
        this.textname.setText(PassportActivity.name);
        this.textnationality.setText(PassportActivity.nationality);
        this.textsex.setText(PassportActivity.type);
        this.textdate.setText(PassportActivity.dateofbirth);
        this.textplaceofbirth.setText(PassportActivity.paceofbirth);
        this.textplaceofissue.setText(PassportActivity.palceofissue);
        this.textdateofissue.setText(PassportActivity.dateofissue);
        this.textdateofex.setText(PassportActivity.dateofexpire);
        this.textgender.setText(PassportActivity.gender);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back opens a new PassportActivity and finishes this one rather than simply
                // returning to the earlier form.
                Intent intent = new Intent(this, PassportActivity.class);
                startActivity(intent);
                finish();
                return;
            case R.id.imgshare:
                // The file is written before ShareActivity starts, because the share screen gets
                // the path through MainActivity.ShareImage, which is null when the write failed.
                saveImage(getMainFrameBitmap());
                if (MainActivity.ShareImage == null) {
                    return;
                }
                Intent intent2 = new Intent(this, ShareActivity.class);
                startActivity(intent2);
                return;
            default:
                return;
        }
    }

    private Bitmap getMainFrameBitmap() {
        // The drawing cache must be enabled before getDrawingCache returns the rendered layout.
        this.main.setDrawingCacheEnabled(true);
        Bitmap newbit = Bitmap.createBitmap(this.main.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Bitmap.setConfig exists only from KitKat on, hence the version check.
            newbit.setConfig(Bitmap.Config.ARGB_8888);
        }
        this.main.setDrawingCacheEnabled(false);
        // Holds the capture before trimming, not the cropped bitmap this method returns.
        finalEditedImage = newbit;
        int height = newbit.getHeight();
        int width = newbit.getWidth();
        // Each margin starts at its maximum so that any non-empty pixel shrinks it. right and
        // bottom count the empty pixels after the last non-empty one, not coordinates.
        int left = width;
        int right = width;
        int top = height;
        int bottom = height;
        // Find the margins around the non-transparent pixels to trim the frame
        for (int smallX = 0; smallX < width; smallX++) {
            for (int smallY = 0; smallY < height; smallY++) {
                // Only a fully transparent pixel, packed ARGB 0, counts as empty.
                if (newbit.getPixel(smallX, smallY) != Color.TRANSPARENT) {
                    if (smallX < left) {
                        left = smallX;
                    }
                    // Worked example: with width 100, height 50 and content spanning x 10 to 89
                    // and y 5 to 44, the loop gives left 10, right 100-89-1 = 10, top 5 and bottom
                    // 50-44-1 = 5.
                    if (width - smallX - 1 < right) {
                        right = width - smallX - 1;
                    }
                    if (smallY < top) {
                        top = smallY;
                    }
                    if (height - smallY - 1 < bottom) {
                        bottom = height - smallY - 1;
                    }
                }
            }
        }
        Log.d("Trimed bitmap", "left:" + left + " right:" + right + " top:" + top + " bottom:" + bottom);
        // With the example margins the crop is 80 by 40 at (10, 5). If no pixel is
        // non-transparent, left and right both stay at width, so the crop width is negative and
        // createBitmap throws.
        return Bitmap.createBitmap(newbit, left, top, (width - left) - right, (height - top) - bottom);
    }

    private void saveImage(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        // The file goes to shared external storage, not the app's private directory.
        File filepath = Environment.getExternalStorageDirectory();
        File dir = new File(filepath.getAbsolutePath() + "/" + Glob.Edit_Folder_name);
        dir.mkdirs();
        // Names have one-second resolution, so two saves within the same second share a name and
        // the later one overwrites the earlier.
        String ts = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String FileName = Glob.app_name + ts + ".jpeg";
        File file = new File(dir, FileName);
        file.renameTo(file);
        // _uri is used only for logging; the share path is the plain filesystem path.
        String _uri = "file://" + filepath.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + FileName;
        urlForShareImage = filepath.getAbsolutePath() + "/" + Glob.Edit_Folder_name + "/" + FileName;
        // The path is published before the write and cleared again if writing fails.
        MainActivity.ShareImage = urlForShareImage;
        Log.d("cache uri=", _uri);
        try {
            OutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. JPEG has no alpha channel, so any
            // transparent pixels left inside the crop are not kept as transparent.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The media-scan broadcast lets gallery apps index the new file.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
            MainActivity.ShareImage = null;
            Toast.makeText(this, "Could not save the card", Toast.LENGTH_SHORT).show();
        }
    }
}
