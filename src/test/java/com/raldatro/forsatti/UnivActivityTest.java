/*
 * Runs UnivActivity against a local UnivListServer whose URL is written into the "settings"
 * preferences before each test. The tests cover the full path from a speciality tap to a queued
 * download, an empty result showing the image, a failing server, and no network. Each test gets a
 * fresh server, which is stopped afterwards.
 */
package com.raldatro.forsatti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import phone.Phone;
import univlist.UnivListServer;

@RunWith(RobolectricTestRunner.class)
public class UnivActivityTest {

    /**
     * The Robolectric application context; every test reads and writes the same "settings"
     * preferences through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private UnivListServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and url() then reports the port actually bound,
        // so tests never clash over a fixed port.
        server = new UnivListServer(0);
        // commit() writes synchronously, so the setting is in place before the activity reads it
        // on start.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server", server.url()).commit();
    }

    @After
    public void stopServer() {
        // Freeing the port here matters because @Before creates a new server for every test.
        server.stop();
    }

    @Test
    public void listsTheUniversitiesThatOfferTheSpecialityAndATapDownloadsItsFile() throws Exception {
        Activity spe = Phone.start(new Intent(app, SpeActivity.class).putExtra("category_id", "علوم المادة"));
        Phone.tap(spe.findViewById(R.id.all_Topic), "فيزياء");
        // This starts UnivActivity from the intent that SpeActivity's tap recorded, so the
        // speciality id passes exactly as SpeActivity puts it: 9 for "فيزياء", as the download
        // intent later shows.
        UnivActivity activity = (UnivActivity) Phone.start(shadowOf(spe).getNextStartedActivity());
        assertEquals("الجامعات", activity.toolbarTitle.getText().toString());
        // Phone.start waits up to 10 s for the latest dialog to close. Checking that it is closed
        // here separates a finished load from a timeout.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        View list = activity.findViewById(R.id.all_Topic);
        assertEquals(Arrays.asList("جامعة الجزائر 1 بن يوسف بن خدة", "جامعة هواري بومدين للعلوم والتكنولوجيا",
                "جامعة قسنطينة 1 الإخوة منتوري", "جامعة تلمسان أبو بكر بلقايد"), Phone.rows(list));

        Phone.tap(list, "جامعة قسنطينة 1 الإخوة منتوري");
        Intent download = shadowOf(activity).getNextStartedActivity();
        // The university id travels as an int while the speciality id travels as the String "9".
        // The download URL still reads Univ=3&Spe=9 because DownloadActivity turns both into text.
        assertEquals(3, download.getIntExtra("id_univ", 0));
        assertEquals("9", download.getStringExtra("id_spe"));
        DownloadActivity downloadActivity = (DownloadActivity) Phone.start(download);
        DownloadManager downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request shows that DownloadActivity enqueued once and did nothing more.
        assertEquals(1, shadowOf(downloadManager).getRequestCount());
        assertEquals(server.url() + "download.php?Univ=3&Spe=9",
                shadowOf(shadowOf(downloadManager).getRequest(0)).getUri().toString());
        assertEquals("جاري التحميل", ShadowToast.getTextOfLatestToast());
        // isFinishing is true because DownloadActivity calls finish() in onCreate.
        assertTrue(downloadActivity.isFinishing());
    }

    @Test
    public void showsTheEmptyImageWhenNoUniversityOffersTheSpeciality() throws Exception {
        // Speciality 73 is expected to match no row of universities.tsv, so the server returns an
        // empty "allpic" array and the list is hidden in favour of the image.
        UnivActivity activity = (UnivActivity) Phone.start(new Intent(app, UnivActivity.class).putExtra("id_spe", 73));
        assertEquals(View.VISIBLE, activity.image.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.all_Topic).getVisibility());
    }

    @Test
    public void closesTheDialogAndAsksToCheckTheConnectionWhenTheServerFails() throws Exception {
        // No context on the HttpServer matches the "missing/" prefix, so it answers 404, which
        // drives the app's error path.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server", server.url() + "missing/").commit();
        Phone.start(new Intent(app, UnivActivity.class).putExtra("id_spe", 9));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("تحقق من الاتصال", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksToCheckTheConnectionWhenTheNetworkIsDown() throws Exception {
        // Without an active network the app must report the connection problem itself. The null
        // requestQueue below shows that no HTTP request was ever built.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UnivActivity activity = (UnivActivity) Phone.start(new Intent(app, UnivActivity.class).putExtra("id_spe", 9));
        assertEquals("تحقق من الاتصال", ShadowToast.getTextOfLatestToast());
        assertNull(activity.requestQueue);
    }
}
