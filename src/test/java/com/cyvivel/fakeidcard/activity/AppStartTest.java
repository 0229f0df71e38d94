/*
 * Checks the app's entry path from start to finish under Robolectric. The launcher named in the
 * manifest must forward to GridActivity and finish itself. The grid is then built from that
 * forwarded intent. It must offer six cells whose labels and click targets match, in order, the
 * name and form lists kept in this test.
 */
package com.cyvivel.fakeidcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.cyvivel.fakeidcard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheGridWhoseCellsOpenTheSixForms() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.cyvivel.fakeidcard");
        // The launcher class comes from the package's launch intent rather than being named here,
        // so the test follows whatever activity the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GridActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The grid is built from the intent the launcher sent, so it starts exactly as it would on
        // a device.
        GridActivity grid = Robolectric.buildActivity(GridActivity.class, next).setup().visible().get();
        GridView gridView = grid.findViewById(R.id.gridview);
        String[] names = {"College ID", "Credit Card", "Driving Licence", "PAN Card", "Passport", "Voter ID"};
        Class<?>[] forms = {CollageActivity.class, CreditcardActivity.class, DrivinglicenseActivity.class,
                PancardActivity.class, PassportActivity.class, VateridActivity.class};
        assertEquals(6, gridView.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // Calling getView with no recycled view inflates a fresh cell, so the label read here
            // is the one the adapter builds for position i.
            TextView label = gridView.getAdapter().getView(i, null, gridView).findViewById(R.id.textview);
            assertEquals(names[i], label.getText().toString());
            shadowOf(gridView).performItemClick(i);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own click.
            assertEquals(forms[i].getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
