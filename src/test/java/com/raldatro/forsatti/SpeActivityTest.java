/*
 * Starts SpeActivity for "علوم المادة" and checks the toolbar title and the two specialities in
 * their order. Tapping "كيمياء" must open UnivActivity with the int extra id_spe 10.
 */
package com.raldatro.forsatti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class SpeActivityTest {

    @Test
    public void listsTheFieldsSpecialitiesAndATapOpensItsUniversities() throws Exception {
        SpeActivity activity = (SpeActivity) Phone.start(new Intent(RuntimeEnvironment.getApplication(), SpeActivity.class)
                .putExtra("category_id", "علوم المادة"));
        assertEquals("التخصصات", activity.toolbarTitle.getText().toString());
        View list = activity.findViewById(R.id.all_Topic);
        // List equality also checks order, so the rows must appear in exactly this sequence.
        assertEquals(Arrays.asList("فيزياء", "كيمياء"), Phone.rows(list));

        Phone.tap(list, "كيمياء");
        Intent univ = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnivActivity.class.getName(), univ.getComponent().getClassName());
        // getIntExtra falls back to 0 when the key is missing or holds a non-int value, so a
        // String extra would also fail this check.
        assertEquals(10, univ.getIntExtra("id_spe", 0));
    }
}
