/*
 * Shows the universities for one specialty. onCreate styles the title, loads a banner ad and sets
 * up a reversed vertical list, then calls displayAllUnivs. That method reads the "id_spe" extra,
 * asks the server for matching rows with Volley and fills mlist. A non-empty reply goes to
 * UnivAdapter through listItem; an empty one hides the list and shows a placeholder image. loadAd
 * fetches an interstitial ad and shows it as soon as it arrives.
 */
package com.raldatro.forsatti;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnivActivity extends AppCompatActivity {

    TextView toolbarTitle;
    ImageView image;
    private RecyclerView  univList;

    RequestQueue requestQueue;
    /**
     * Rows parsed from the reply. UnivAdapter keeps this same list by reference, so it reads these
     * rows directly.
     */
    List<Resete> mlist;

    /**
     * Built in onCreate and shown only while a request runs; the success path and the error
     * listener both dismiss it.
     */
    private ProgressDialog loadingBar;

    private static final String AD_UNIT_ID ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Holds the loaded interstitial; reset to null when it closes, fails to show or fails to load,
     * so showInterstitial skips when no ad is ready.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_univ);
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        toolbarTitle = findViewById(R.id.toolbar_title);
        image = findViewById(R.id.nosujet);
        // The path is relative to the app's assets folder; the same font file is used by both
        // adapters.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "foonts/Droid-Arabic-Kufi-Bold.ttf");
        toolbarTitle.setTypeface(custom_font);
        toolbarTitle.setText("الجامعات");

        // load Ad
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Only constructed here; displayAllUnivs sets its message and shows it.
        loadingBar = new ProgressDialog(this);

        //set up list view
        univList = findViewById(R.id.all_Topic);
        mlist = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Reverse layout draws item 0 at the bottom, so rows read upward in the server's order.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);

        univList.setLayoutManager(layoutManager);
        // Called last so the list and its layout manager exist before any reply can deliver rows.
        displayAllUnivs();
    }


    // The server's address: a setting that defaults to the app's own server.
    static String server(Context context) {
        // Read from the private "settings" preferences; the value is used as a URL prefix, so it
        // must end with a slash before "selectUniv.php" is appended.
        return context.getSharedPreferences("settings", MODE_PRIVATE).getString("server", "https://univ-list.example/");
    }

    /**
     * True only when an active network exists and reports connected; no active network gives false
     * rather than an exception.
     */
    public boolean checkNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null) && activeNetworkInfo.isConnected();
    }


    private void displayAllUnivs() {
        // Offline, no request is made and only a toast appears, leaving the list empty.
        if(checkNetworkConnection()) {
            loadingBar.setMessage("يرجى الانتظار،جاري التحميل");
            loadingBar.show();
            // Tapping outside closes the dialog, but the request keeps running and its callbacks
            // still dismiss it.
            loadingBar.setCanceledOnTouchOutside(true);

            // The starting intent must carry "id_spe"; toString accepts any extra type as text, so
            // an int 12 becomes "12".
            String id_spe = getIntent().getExtras().get("id_spe").toString();
            String url = "";
            try {
                // Encoding keeps spaces and symbols from breaking the query: an id of "a b" is
                // sent as "a+b".
                String param = URLEncoder.encode(id_spe, "utf-8");
                url = server(this) + "selectUniv.php?Spe=" + param;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // A new queue per call; Volley runs the request off the main thread and delivers both
            // callbacks on it.
            requestQueue = Volley.newRequestQueue(UnivActivity.this);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {


                    try {
                        // Each element of "allpic" needs an integer "id_Univ" and a string "Univ";
                        // a missing key throws JSONException and stops parsing.
                        JSONArray jsonArray = response.getJSONArray("allpic");
                        for(int i=0 ; i < jsonArray.length() ; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            int id_Univ = object.getInt("id_Univ");
                            String title = object.getString("Univ");
                            // The specialty id is stored with each row so UnivAdapter can pass it
                            // on when a university is opened.
                            mlist.add(new Resete(id_Univ, title,id_spe));
                        }
                        // Swaps the list for the placeholder image when the array is empty;
                        // otherwise the adapter is attached only after every row is in mlist.
                        if (jsonArray.length()==0){
                            image.setVisibility(View.VISIBLE);
                            univList.setVisibility(View.GONE);
                        }
                        else {
                            listItem();
                        }
                        loadingBar.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }



                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadingBar.dismiss();
                    // Any Volley failure, including a server error or a non-JSON reply, shows the
                    // same message as having no connection.
                    Toast.makeText(UnivActivity.this, "تحقق من الاتصال", Toast.LENGTH_SHORT).show();
                }
            });
            requestQueue.add(jsonObjectRequest);
            //= = = = = = = = = = = = = = = = = end of json object = = = = = = = = = = = = = = = = = = =

        }else{
            Toast.makeText(UnivActivity.this, "تحقق من الاتصال", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds the filled mlist to a new adapter; a repeat call replaces the adapter over the same
     * list.
     */
    public void listItem() {
        // = = = = = = = = = = = = = = = set up list view = = = = = = = = = = = = = = = = = =
        UnivAdapter adapter = new UnivAdapter(UnivActivity.this, mlist);
        univList.setAdapter(adapter);
    }




    // Intestial ads
    public void loadAd() {
        //Request new interstitial ad
        InterstitialAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The ad is shown the moment it loads, so one loadAd call both fetches and
                // displays it.
                mInterstitialAd = interstitialAd;
                showInterstitial();
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dropping the reference after the ad closes keeps a used ad from being
                        // held.
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }
    /**
     * The null check lets a missing or cleared ad be skipped.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }


}
