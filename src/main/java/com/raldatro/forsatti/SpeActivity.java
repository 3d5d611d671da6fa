/*
 * Shows a list of entries belonging to a category whose title arrives in the launching intent's
 * "category_id" extra, together with a banner ad and an interstitial ad. onCreate starts the
 * interstitial load, sets up the toolbar and banner, and then builds an in-memory list of Resete
 * items. It picks the items by comparing the title against a fixed set of strings, then hands the
 * list to a WasfaAdapter on a bottom-anchored RecyclerView. The interstitial is shown as soon as
 * it finishes loading, whatever the user is doing on the screen at that moment. loadAd and
 * showInterstitial share the mInterstitialAd field.
 */
package com.raldatro.forsatti;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;

public class SpeActivity extends AppCompatActivity {

    TextView toolbarTitle;
    /**
     * Filled once in onCreate and then passed to the adapter; it stays empty when the category
     * title matches no branch.
     */
    List<Resete> mlist;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Holds the loaded interstitial only between a successful load and its dismissal or failure to
     * show; showInterstitial reads it, and the callbacks reset it to null.
     */
    private InterstitialAd mInterstitialAd;


    private RecyclerView speList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spe);
        // The completion listener is empty, and loadAd runs on the next line without waiting for
        // initialization to report completion.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Called before any view lookup, so the ad request is in flight while the rest of onCreate
        // builds the screen.
        loadAd();

        speList = findViewById(R.id.all_Topic);
        mlist = new ArrayList<Resete>();
        toolbarTitle = findViewById(R.id.toolbar_title);
        // The font is read from the app's assets at this exact path on every creation, so the
        // asset must exist under that folder name for the toolbar setup to succeed.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "foonts/Droid-Arabic-Kufi-Bold.ttf");
        toolbarTitle.setTypeface(typeface);
        toolbarTitle.setText("التخصصات");
        // The banner's request is independent of the interstitial; both use a default AdRequest
        // with no extra targeting.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // getExtras() and get("category_id") are dereferenced directly, so starting this activity
        // without that extra fails here. The value is turned into text with toString, so it need
        // not be stored as a String.
        String title = getIntent().getExtras().get("category_id").toString();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SpeActivity.this);
        // Reverse layout puts adapter position 0 at the bottom, and stack-from-end anchors the
        // content there. In the first branch, for example, id 8 is added first and therefore
        // appears lowest, while id 2 ends up at the top.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        speList.setLayoutManager(linearLayoutManager);


        // Matching is exact string equality, so any difference in spacing or characters from the
        // caller's title skips every branch and leaves an empty list. Each Resete receives an
        // integer id, a display name and the category title; ids are distinct across all branches,
        // running from 2 to 73.
        if (title.equals("علوم الطبيعة والحياة"))
        {
            mlist.add(new Resete(8 , "بيوتكنولوجيا" ,title));
            mlist.add(new Resete(7 , "محيط وبيئة" ,title));
            mlist.add(new Resete(6 , "علوم فلاحية"  ,title));
            mlist.add(new Resete(5 , "علوم التغذية" ,title));
            mlist.add(new Resete(4 , "علم الأحياء المائية البحرية والقارية" ,title));
            mlist.add(new Resete(3 , "علوم بيولوجية" ,title));
            mlist.add(new Resete(2 , "علوم البيطرية"  ,title));
        }
        else if (title.equals("علوم المادة"))
        {
            mlist.add(new Resete(9 , "فيزياء" ,title));
            mlist.add(new Resete(10 , "كيمياء" ,title));

        }
        else if (title.equals("رياضيات وإعلام آلي"))
        {
            mlist.add(new Resete(11 , "رياضيات تطبيقية" ,title));
            mlist.add(new Resete(12 , "رياضيات"  ,title));
            mlist.add(new Resete(13 , "إعلام آلي" ,title));
        }
        else if (title.equals("آداب ولغات أجنبية"))
        {
            mlist.add(new Resete(14 , "ترجمة" ,title));
            mlist.add(new Resete(15 , "لغة إسبانية" ,title));
            mlist.add(new Resete(16 , "لغةإنجليزية" ,title));
            mlist.add(new Resete(17 , "لغة فرنسية"  ,title));
            mlist.add(new Resete(18 , "لغة ألمانية" ,title));
            mlist.add(new Resete(19 , "لغة إيطالية" ,title));
        }

        else if (title.equals("علوم إنسانية و اجتماعية"))
        {
            mlist.add(new Resete(20 , "علوم الاجتماعية - ارطوفونيا" ,title));
            mlist.add(new Resete(21 , "علوم الاجتماعية - علم النفس" ,title));
            mlist.add(new Resete(22 , "علوم الاجتماعية - علم السكان"  ,title));
            mlist.add(new Resete(23 , "علوم اجتماعية" ,title));
            mlist.add(new Resete(24 , "علوم إسلامية -شريعة" ,title));
            mlist.add(new Resete(25 , "العلوم الإجتماعية- فلسفة" ,title));
            mlist.add(new Resete(26 , "علوم إنسانية- علم الآثار" ,title));
            mlist.add(new Resete(27 , "العلوم الإنسانية - تاريخ"  ,title));
            mlist.add(new Resete(28 , "علوم إسلامية - لغة عربية وحضارة إسلامية" ,title));
            mlist.add(new Resete(29 , "علوم إنسانية -علم المكتبات" ,title));
            mlist.add(new Resete(30 , "علوم انسانية (علوم الإعلام والاتصال)" ,title));
            mlist.add(new Resete(31 , "علوم إجتماعية-الانثروبولوجيا" ,title));
            mlist.add(new Resete(32 , "علوم إسلامية-أصول الدين" ,title));
            mlist.add(new Resete(33 , "علوم إجتماعية- علم الإجتماع" ,title));
        }
        else if (title.equals("الهندسة المعمارية"))
        {
            mlist.add(new Resete(34 , "هندسة معمارية" ,title));
            mlist.add(new Resete(35 , "تسيير التقنيات الحضرية" ,title));
        }
        else if (title.equals("اللغة العربية وآدابها"))
        {
            // The ids are added in descending order here, like the first branch, so with the
            // reversed layout the on-screen order differs from the order of the other branches.
            mlist.add(new Resete(38 , "دراسات لغوية" ,title));
            mlist.add(new Resete(37 , "الدراسات النقدية" ,title));
            mlist.add(new Resete(36 , "دراسات أدبية" ,title));
        }
        else if (title.equals("حقوق وعلوم سياسية"))
        {
            mlist.add(new Resete(39 , "حقوق"  ,title));
            mlist.add(new Resete(40 , "العلوم السياسية" ,title));
        }
        else if (title.equals("علوم وتكنولوجيا"))
        {
            mlist.add(new Resete(41 , "آلية" ,title));
            mlist.add(new Resete(42 , "اتصالات سلكية ولا سلكية" ,title));
            mlist.add(new Resete(43 , "هندسة ميكانيكية"  ,title));
            mlist.add(new Resete(44 , "هندسة البيئة" ,title));
            mlist.add(new Resete(45 , "هندسة النقل" ,title));
            mlist.add(new Resete(46 , "هندسة منجمية" ,title));
            mlist.add(new Resete(47 , "أشغال عمومية"  ,title));
            mlist.add(new Resete(48 , "طاقات متجددة" ,title));
            mlist.add(new Resete(49 , "صناعات بتروكيماوية" ,title));
            mlist.add(new Resete(50 , "هندسة صناعية" ,title));
            mlist.add(new Resete(51 , "هندسة مدنية" ,title));
            mlist.add(new Resete(52 , "نظافة وأمن صناعي"  ,title));
            mlist.add(new Resete(53 , "هندسة المناخ" ,title));
            mlist.add(new Resete(54 , "ري" ,title));
            mlist.add(new Resete(55 , "هندسة بحرية"  ,title));
            mlist.add(new Resete(56 , "إلكترونيك" ,title));
            mlist.add(new Resete(57 , "بصريات وميكانيك الضبط" ,title));
            mlist.add(new Resete(58 , "علوم وهندسة البيئة" ,title));
            mlist.add(new Resete(59 , "هندسة الطرائق" ,title));
            mlist.add(new Resete(60 , "كهروتقني" ,title));
            mlist.add(new Resete(61 , "تعدين" ,title));
            mlist.add(new Resete(62 , "كهرومكانيك" ,title));
            mlist.add(new Resete(63 , "هندسة بيوطبية" ,title));
            mlist.add(new Resete(64 , "طيران" ,title));
        }
        else if (title.equals("علوم الأرض والكون"))
        {
            mlist.add(new Resete(65 , "جيولوجيا" ,title));
            mlist.add(new Resete(66 , "جيوفيزياء" ,title));
            mlist.add(new Resete(67 , "جغرافيا وتهيئة الإقليم"  ,title));
        }
        else if (title.equals("علوم اقتصادية وتسيير"))
        {
            mlist.add(new Resete(68 , "علوم التسيير" ,title));
            mlist.add(new Resete(69 , "العلوم الاقتصادية" ,title));
            mlist.add(new Resete(70 , "علوم مالية ومحاسبة" ,title));
            mlist.add(new Resete(71 , "علوم تجارية" ,title));
        }
        else if (title.equals("الفنون"))
        {
            mlist.add(new Resete(72 , "فنون بصرية" ,title));
            mlist.add(new Resete(73 , "فنون العرض" ,title));

        }

        // The adapter is created only after the list has been fully populated, so it never sees a
        // partially built list.
        WasfaAdapter wasfaAdapter = new WasfaAdapter(this,mlist);
        speList.setAdapter(wasfaAdapter);
    }

    /**
     * Loading is asynchronous: the call returns at once, and the result arrives through the
     * callback below, which either stores and shows the ad or clears the field.
     */
    public void loadAd() {

        InterstitialAd.load(this, AD_UNIT_ID,
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        // The field must be assigned before showInterstitial runs, because that
                        // method checks the field for null rather than using the parameter.
                        mInterstitialAd = interstitialAd;
                        showInterstitial();
                        // The content callback is attached after show has already been requested
                        // on the same ad. Its dismissal and failure handlers both null the field,
                        // so showInterstitial will not try to reuse an ad that has been consumed.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {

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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On a failed load the field stays null, so nothing is shown, and no retry
                        // is scheduled.
                        mInterstitialAd = null;
                    }
                }
        );
    }
    /**
     * Shows the ad only if one is currently stored. It is called only from onAdLoaded, which means
     * the ad appears once per load of this activity.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }
}
