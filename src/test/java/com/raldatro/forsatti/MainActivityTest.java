/*
 * Launches the app's launcher activity under Robolectric and checks that it lists exactly twelve
 * fields. For each field it taps the row, checks that the started intent targets SpeActivity with
 * that field as "category_id", then starts that intent and checks that the speciality list is not
 * empty.
 */
package com.raldatro.forsatti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheTwelveFieldsAndATapListsThatFieldsSpecialities() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Using the manifest's launch intent also checks that MainActivity is the MAIN/LAUNCHER
        // activity.
        Activity main = Phone.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        View list = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        List<String> fields = Phone.rows(list);
        assertEquals(12, fields.size());

        for (String field : fields) {
            Phone.tap(list, field);
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent raised by its own tap.
            Intent spe = shadowOf(main).getNextStartedActivity();
            assertEquals(SpeActivity.class.getName(), spe.getComponent().getClassName());
            assertEquals(field, spe.getStringExtra("category_id"));
            // The field name is the assertion message, so a failure names the field whose
            // speciality list came back empty.
            assertFalse(field, Phone.rows(Phone.start(spe).findViewById(R.id.all_Topic)).isEmpty());
        }
    }
}
