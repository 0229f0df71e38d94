/*
 * Robolectric tests that drive the card screens from start to finish. A signature drawn on the pad
 * activity reaches the driving-licence form, and after cancel it is absent from the finished card.
 * A photo tap without storage permission only asks for that permission. The passport card's share
 * button writes a JPEG and passes it to the share screen, or stays on the card with a toast when
 * the save folder can't be made. Each next activity is built from the intent the previous screen
 * started, and data moves between screens through statics on MainActivity and PassportActivity.
 */
package com.cyvivel.fakeidcard.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyvivel.fakeidcard.R;
import com.cyvivel.fakeidcard.utils.Glob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics mode gives real Canvas drawing and bitmap encoding, so the pixel colours and
 * JPEG sizes asserted below mean something.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureShareTest {

    /**
     * Sends one touch event at view-local (x, y), with down time and event time both set to now;
     * calling it with DOWN, MOVE and UP traces a stroke.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void drawnSignatureReachesTheFormAndCancelKeepsItOffTheCard() throws Exception {
        FormsTest.clearStaticsOf();
        DrivinglicenseActivity form = FormsTest.open(DrivinglicenseActivity.class);
        form.findViewById(R.id.imgsignechar).performClick();
        Intent sign = shadowOf(form).getNextStartedActivity();
        assertEquals(SignecharActivity.class.getName(), sign.getComponent().getClassName());

        // The pad is built from the exact intent the form started, as the system would launch it.
        SignecharActivity pad = Robolectric.buildActivity(SignecharActivity.class, sign).setup().visible().get();
        View ink = pad.findViewById(R.id.ink);
        // The stroke runs along y = 30 from x = 10 to x = 110, so its midpoint (60, 30) must be
        // inked.
        touch(ink, MotionEvent.ACTION_DOWN, 10, 30);
        touch(ink, MotionEvent.ACTION_MOVE, 60, 30);
        touch(ink, MotionEvent.ACTION_UP, 110, 30);
        pad.findViewById(R.id.btndone).performClick();
        assertTrue(pad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        // The drawing comes back through the static MainActivity.bitmap, not through the result
        // intent, which is null below.
        Bitmap drawn = MainActivity.bitmap;
        assertEquals(0xFF000000, drawn.getPixel(60, 30));
        // (60, 80) lies 50 px below the stroke, so it keeps the white background.
        assertEquals(0xFFFFFFFF, drawn.getPixel(60, 80));

        // After the OK result arrives with no data, the form must show the very same bitmap object
        // held in the static.
        shadowOf(form).receiveResult(sign, Activity.RESULT_OK, null);
        assertSame(drawn, FormsTest.shown(form, R.id.imgsignechar));

        // Cancel must clear the preview, and the card created afterwards from the filled-in form
        // must carry no signature either.
        form.findViewById(R.id.imacancle).performClick();
        assertNull(FormsTest.shown(form, R.id.imgsignechar));
        FormsTest.type(form, R.id.edname, "Asha Rao", R.id.eddateofbirth, "01/02/2003", R.id.edaddress, "12 Lake Road",
                R.id.edcountry, "India", R.id.edissuedate, "05/06/2021", R.id.edexdate, "05/06/2041");
        FormsTest.pickPhoto(form);
        FinalDrivinglicenseActivity card = FormsTest.create(form, FinalDrivinglicenseActivity.class);
        assertNull(FormsTest.shown(card, R.id.imageview2));
    }

    @Test
    public void photoTapWithoutStoragePermissionAsksForItInstead() {
        PassportActivity form = FormsTest.open(PassportActivity.class);
        form.findViewById(R.id.profile_image).performClick();
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                shadowOf(form).getLastRequestedPermission().requestedPermissions);
        // Android starts the permission request as an activity with this action; the null that
        // follows shows no photo picker was opened alongside it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(form).getNextStartedActivity().getAction());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void passportShareSavesTheTrimmedCardAsJpegAndSendsIt() {
        // The card is built without an intent, so this static is the only input the test gives it.
        PassportActivity.type = "Asha";
        FinalPassportActivity card = Robolectric.buildActivity(FinalPassportActivity.class).setup().visible().get();
        View main = card.findViewById(R.id.main);
        card.findViewById(R.id.imgshare).performClick();

        // The share click records the saved file's full path in this static.
        File saved = new File(MainActivity.ShareImage);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), saved.getParentFile());
        assertTrue(saved.getName().startsWith(Glob.app_name) && saved.getName().endsWith(".jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The saved image has the main view's size, not the window's.
        assertEquals(main.getWidth(), jpeg.getWidth());
        assertEquals(main.getHeight(), jpeg.getHeight());

        Intent next = shadowOf(card).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().visible().get();
        share.findViewById(R.id.btnshare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void passportShareThatCannotWriteTheFileStaysOnTheCard() throws Exception {
        // A plain file created where the save folder belongs means that folder can't be made, so
        // the save is forced to fail.
        File folder = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        FinalPassportActivity card = Robolectric.buildActivity(FinalPassportActivity.class).setup().visible().get();
        card.findViewById(R.id.imgshare).performClick();

        // On failure no share path is recorded, no share screen opens, and a toast explains why.
        assertNull(MainActivity.ShareImage);
        assertNull(shadowOf(card).getNextStartedActivity());
        assertEquals("Could not save the card", ShadowToast.getTextOfLatestToast());
    }
}
