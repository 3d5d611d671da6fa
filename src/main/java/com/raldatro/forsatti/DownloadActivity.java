/*
 * Starts a download of the file for the university and speciality named in the launching intent,
 * shows a toast and closes at once. It never sets a layout, so it has no screen of its own.
 */
package com.raldatro.forsatti;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DownloadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras must be present, since getExtras() is null when the intent has none.
        // toString() accepts either type: UnivActivityTest shows id_univ arriving as an int (3)
        // and id_spe as a String ("9").
        String id_univ = getIntent().getExtras().get("id_univ").toString();
        String id_spe = getIntent().getExtras().get("id_spe").toString();
        // The base URL from UnivActivity.server must end with a slash. With Univ 3 and Spe 9 this
        // gives "<base>download.php?Univ=3&Spe=9", which is the URL UnivActivityTest expects.
        Uri uri = Uri.parse(UnivActivity.server(this) + "download.php?Univ=" + id_univ + "&Spe=" + id_spe);

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(new DownloadManager.Request(uri));
        Toast.makeText(DownloadActivity.this, "جاري التحميل", Toast.LENGTH_SHORT).show();
        // The activity finishes inside onCreate, right after enqueueing, so it always leaves after
        // starting exactly one request.
        finish();
    }
}
