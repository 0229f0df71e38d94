/*
 * Drives each form through small helpers. open builds a visible form with no intent. type fills
 * edit fields from id and text pairs. pickPhoto answers the form's gallery request with a fixed
 * image. assertRefused presses create and expects a toast and no navigation. create presses it and
 * builds the result screen from the intent the form started. assertShows, assertPhotoShown and
 * shown then check that screen. Photo URIs and the signature live in static fields, so they are
 * cleared before every test.
 */
package com.cyvivel.fakeidcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvivel.fakeidcard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Each form, filled in as a user would: a missing required value is refused with a toast; complete
 * input opens the result screen, which shows what was entered.
 */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    /**
     * This is an absolute file URI to a drawable in the source tree. The relative path is resolved
     * against the directory the tests run in, and Glide reads it as an ordinary file.
     */
    static final Uri PHOTO = Uri.fromFile(new File("src/main/res/drawable-mdpi/card_passport.png").getAbsoluteFile());

    @Before
    public void clearStatics() {
        // JUnit runs this before each test method, so every test begins with no stored photo and
        // no signature.
        clearStaticsOf();
    }

    /**
     * Only photo URIs and the signature are cleared. Each test types its text fields anew, and the
     * credit card form keeps no photo.
     */
    static void clearStaticsOf() {
        CollageActivity.imageuri = null;
        DrivinglicenseActivity.imageuri = null;
        PancardActivity.imageuri = null;
        PassportActivity.imageuri = null;
        VateridActivity.imageuri = null;
        MainActivity.bitmap = null;
    }

    /**
     * Arguments alternate a view id and its text, for example (R.id.edname, "Asha Rao"). An odd
     * count throws ArrayIndexOutOfBoundsException on the last id, and an id that is not an
     * EditText fails the cast.
     */
    static void type(Activity form, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) form.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Picks PHOTO through the form's own gallery request. */
    static void pickPhoto(Activity form) {
        // The read permission is granted before the click. The click must then start an
        // ACTION_PICK intent, which is answered with RESULT_OK and PHOTO as its data, just as a
        // gallery would reply.
        shadowOf(form.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        form.findViewById(R.id.profile_image).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PHOTO));
    }

    static void assertRefused(Activity form) {
        // The toast text must match exactly, and the null check confirms that the click started
        // nothing. The toasts are reset afterwards, so a later refusal check reads its own toast.
        form.findViewById(R.id.btncreate).performClick();
        assertEquals("Please fill in all fields", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        ShadowToast.reset();
    }

    /**
     * The click must start exactly the expected class. The result screen is then built from that
     * same intent and made visible. It reads the form's statics during setup, so every value must
     * be entered before this call.
     */
    static <T extends Activity> T create(Activity form, Class<T> result) {
        form.findViewById(R.id.btncreate).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(result.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(result, next).setup().visible().get();
    }

    /**
     * Uses the same id and text pairing as type. Each id must be a TextView, and the texts are
     * compared as strings, so a field left blank is expected as "".
     */
    static void assertShows(Activity card, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], ((TextView) card.findViewById((Integer) idsAndTexts[i])).getText().toString());
        }
    }

    /** Waits for Glide, which decodes on its own threads, to set the photo. */
    static void assertPhotoShown(Activity card, int id) throws InterruptedException {
        ImageView photo = card.findViewById(id);
        // Waits for up to 100 rounds of 20 ms, about two seconds each of sleep and looper time,
        // before failing.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertNotNull(photo.getDrawable());
    }

    /** The bitmap an ImageView shows; setImageBitmap(null) leaves a drawable without one. */
    static Bitmap shown(Activity screen, int id) {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    static <T extends Activity> T open(Class<T> form) {
        // The form is built without an intent, as if started directly, and is then created,
        // started, resumed and made visible.
        return Robolectric.buildActivity(form).setup().visible().get();
    }

    @Test
    public void collegeId() throws Exception {
        CollageActivity form = open(CollageActivity.class);
        type(form, R.id.edstname, "Asha Rao", R.id.edstdate, "01/02/2003", R.id.edstid, "S-42", R.id.edclass, "BSc II");
        pickPhoto(form);
        // The form is refused with name, date, ID, class and photo given but no address. Once the
        // address is typed, the card opens even though blood group stays blank.
        assertRefused(form);
        type(form, R.id.edaddress, "12 Lake Road");
        FinalcollegeActivity card = create(form, FinalcollegeActivity.class);
        assertShows(card, R.id.textname, "Asha Rao", R.id.textdate, "01/02/2003", R.id.textid, "S-42",
                R.id.textclass, "BSc II", R.id.textaddress, "12 Lake Road", R.id.textbloodgroup, "");
        assertPhotoShown(card, R.id.imageview);
        // The card's back button must reopen the college form.
        card.findViewById(R.id.back).performClick();
        assertEquals(CollageActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void creditCard() {
        CreditcardActivity form = open(CreditcardActivity.class);
        type(form, R.id.edname, "Asha Rao", R.id.edbankname, "City Bank", R.id.edcardnumber, "4111 1111 1111 1111", R.id.edvalidthru, "01/24");
        // This card needs no photo. Here the only missing value is the expiry date, and once it is
        // typed the card opens.
        assertRefused(form);
        type(form, R.id.edexdate, "01/29");
        FInalCreditcardActivity card = create(form, FInalCreditcardActivity.class);
        assertShows(card, R.id.textname, "Asha Rao", R.id.textbankname, "City Bank",
                R.id.textcardnumber, "4111 1111 1111 1111", R.id.textvalidthru, "01/24", R.id.textexdate, "01/29");
    }

    @Test
    public void drivingLicence() throws Exception {
        DrivinglicenseActivity form = open(DrivinglicenseActivity.class);
        type(form, R.id.edname, "Asha Rao", R.id.eddateofbirth, "01/02/2003", R.id.edaddress, "12 Lake Road",
                R.id.edcountry, "India", R.id.edissuedate, "05/06/2021", R.id.edexdate, "05/06/2041");
        // The form is refused with every text field typed except the mobile number, and with no
        // photo or signature yet. The mobile number stays blank throughout, and the card still
        // opens.
        assertRefused(form);
        pickPhoto(form);
        // A blank 40 by 20 bitmap is set as the signature, as SignecharActivity would set one.
        MainActivity.bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        FinalDrivinglicenseActivity card = create(form, FinalDrivinglicenseActivity.class);
        assertShows(card, R.id.textname, "Asha Rao", R.id.textdateofbirth, "01/02/2003", R.id.textaddress, "12 Lake Road",
                R.id.textmoblieno, "", R.id.textcountry, "India", R.id.textissuedate, "05/06/2021", R.id.textexdate, "05/06/2041");
        assertPhotoShown(card, R.id.imageview);
        // The card must show this very Bitmap object, not a copy of it.
        assertSame(MainActivity.bitmap, shown(card, R.id.imageview2));
    }

    @Test
    public void panCard() throws Exception {
        PancardActivity form = open(PancardActivity.class);
        type(form, R.id.edname, "Asha Rao", R.id.edfathername, "Ravi Rao", R.id.eddate, "01/02/2003");
        pickPhoto(form);
        // The form is refused with the photo picked but no PAN number and no signature.
        assertRefused(form);
        type(form, R.id.edpancardno, "ABCDE1234F");
        MainActivity.bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        FinalPancard card = create(form, FinalPancard.class);
        assertShows(card, R.id.textname, "Asha Rao", R.id.textfathername, "Ravi Rao", R.id.textdate, "01/02/2003",
                R.id.textpancardno, "ABCDE1234F");
        assertPhotoShown(card, R.id.imageview);
        assertSame(MainActivity.bitmap, shown(card, R.id.imageview2));
    }

    @Test
    public void passport() throws Exception {
        PassportActivity form = open(PassportActivity.class);
        type(form, R.id.edtype, "P", R.id.edcountrycode, "IND", R.id.edpassportno, "K1234567", R.id.edsurname, "Rao",
                R.id.edname, "Asha", R.id.ednationality, "Indian", R.id.eddateofbirth, "01/02/2003",
                R.id.edpaceofbirth, "Pune", R.id.edpalceofissue, "Mumbai", R.id.eddateofissue, "05/06/2021",
                R.id.eddateofexpire, "05/06/2031", R.id.edidnumber, "ID-77");
        // The form is refused with all twelve text fields typed but no photo and no signature.
        assertRefused(form);
        pickPhoto(form);
        MainActivity.bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        FinalPassportActivity card = create(form, FinalPassportActivity.class);
        // The expected values follow what the card screen shows. The passport number line carries
        // the typed ID number, the view with id textsex carries the given name, and gender reads
        // Male although no gender was chosen.
        assertShows(card, R.id.texttype, "P", R.id.textcountrycode, "IND", R.id.textpassportno, "ID-77", R.id.textsurename, "Rao",
                R.id.textsex, "Asha", R.id.textnationality, "Indian", R.id.textgender, "Male", R.id.textdate, "01/02/2003",
                R.id.textplaceofbirth, "Pune", R.id.textplaceofissue, "Mumbai", R.id.textdateofissue, "05/06/2021",
                R.id.textdateofex, "05/06/2031");
        // The given name's row is checked through its label: the sibling just before textsex in
        // the same parent must read Name.
        TextView name = card.findViewById(R.id.textsex);
        android.view.ViewGroup rows = (android.view.ViewGroup) name.getParent();
        TextView label = (TextView) rows.getChildAt(rows.indexOfChild(name) - 1);
        assertEquals("Name", label.getText().toString());
        assertPhotoShown(card, R.id.imageview);
        assertSame(MainActivity.bitmap, shown(card, R.id.imageview2));
    }

    @Test
    public void voterId() throws Exception {
        VateridActivity form = open(VateridActivity.class);
        type(form, R.id.edname, "Asha Rao", R.id.edfathername, "Ravi Rao", R.id.eddate, "01/02/2003", R.id.edaddress, "12 Lake Road");
        // The form is refused with all four text fields typed but no photo picked.
        assertRefused(form);
        pickPhoto(form);
        ((android.widget.RadioGroup) form.findViewById(R.id.radioSex)).check(R.id.radioFemale);
        // Female was checked on the radio group just above, so the card must show the text Female.
        FinalVateridActivity card = create(form, FinalVateridActivity.class);
        assertShows(card, R.id.textname, "Asha Rao", R.id.textfathername, "Ravi Rao", R.id.textdateofbirth, "01/02/2003",
                R.id.textaddress, "12 Lake Road", R.id.textgender, "Female");
        assertPhotoShown(card, R.id.imageview);
    }
}
