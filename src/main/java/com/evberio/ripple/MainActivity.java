/*
 * Runs the earning screen: it takes ripple, tag and ref strings from the launching intent, sets up
 * AdMob with mediation extras for several networks, and lets earn buttons show either an
 * interstitial or a rewarded video. Opening an interstitial or finishing a rewarded video calls
 * update, which posts a credit through ApiClient on a background task and then refetches the
 * balance into balanceXRP. Closing either ad reloads whichever ad is not ready, and each tapped
 * button is locked by a countdown thread. The referral button fetches a code and copies it to the
 * clipboard, and Chartboost receives every lifecycle event.
 */
package com.evberio.ripple;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.chartboost.sdk.Chartboost;
import com.google.ads.mediation.chartboost.ChartboostAdapter;
import com.google.ads.mediation.inmobi.InMobiAdapter;
import com.google.ads.mediation.tapjoy.TapjoyAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;
import com.vungle.mediation.VungleAdapter;
import com.vungle.mediation.VungleExtrasBuilder;

import java.io.IOException;
import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener, RewardedVideoAdListener {

    /**
     * Vungle placement ids, filled from string resources in onCreate and passed into each
     * VungleExtrasBuilder that createRequest builds.
     */
    String placements[] = new String[2];
    ProgressBar progressBar;
    /**
     * Values from the launching intent, passed unchanged to every ApiClient call; each is null
     * when its extra is absent.
     */
    private String tag, ripple, ref;
    private InterstitialAd mInterstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView balanceXRP;
    private Random random;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // AdColony and MobileAds are initialised before any banner, interstitial or rewarded load
        // below.
        AdColony.configure(this, getString(R.string.adcolony_id),
                getString(R.string.adcolindid),
                getString(R.string.adcolrewid));
        MobileAds.initialize(this, getString(R.string.appAdId));

        random = new Random();
        ripple = getIntent().getStringExtra("ripple");
        tag = getIntent().getStringExtra("tag");
        ref = getIntent().getStringExtra("ref");

        balanceXRP = findViewById(R.id.balanceXRP);
        findViewById(R.id.bth_add_ripple).setOnClickListener(this);
        findViewById(R.id.bth_add_ripple_two).setOnClickListener(this);
        findViewById(R.id.bth_add_ripple_three).setOnClickListener(this);
        findViewById(R.id.bth_ref).setOnClickListener(this);

        progressBar = findViewById(R.id.progressInit);

        setBalanceXRP();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(createReqBanner());

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.idIndestrial));
        mInterstitialAd.loadAd(createRequest());
        // The listener is shared by every later reload of the same InterstitialAd object, so its
        // callbacks fire for each interstitial shown.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Reloads after a close, so the next tap in onClick can find an ad ready.
                loadRewardedVideoAd();
            }

            @Override
            public void onAdOpened() {
                // Credit is posted when the interstitial opens, not when it closes, so closing it
                // at once still credits.
                update();
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                // Hides the spinner that onClick shows when no ad was ready.
                progressBar.setVisibility(View.GONE);
                super.onAdLoaded();
            }
        });

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // These static flags are read when AdColonyBundleBuilder.build runs inside createRequest,
        // so they apply to every later request.
        AdColonyBundleBuilder.setShowPrePopup(false);
        AdColonyBundleBuilder.setShowPostPopup(false);

        placements[0] = getString(R.string.vungle_ind);
        placements[1] = getString(R.string.vungle_rew);

        loadRewardedVideoAd();

    }

    /**
     * Loads only the ads that are not already loaded, so calling it after a close or from onClick
     * never discards an ad that is still ready.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded())
            mRewardedVideoAd.loadAd(getString(R.string.idRewarded),
                    createRequest());
        if (!mInterstitialAd.isLoaded()) mInterstitialAd.loadAd(createRequest());
    }

    /**
     * A new request is built for every full-screen load, pairing each adapter class with its own
     * extras bundle; placements and the AdColony flags are read at build time.
     */
    private AdRequest createRequest() {
        return new AdRequest.Builder()

                // AdColony
                .addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build())

                // Chartboost
                .addNetworkExtrasBundle(ChartboostAdapter.class,
                        new ChartboostAdapter.ChartboostExtrasBundleBuilder()
                                .setFramework(Chartboost.CBFramework.CBFrameworkOther, "1.2.3")
                                .build())

                // AppLovin
                .addNetworkExtrasBundle(ApplovinAdapter.class,
                        new AppLovinExtras.Builder()
                                .setMuteAudio(true)
                                .build())

                // InMobi
                .addNetworkExtrasBundle(InMobiAdapter.class, new Bundle())

                // Tapjoy
                .addNetworkExtrasBundle(TapjoyAdapter.class,
                        new TapjoyAdapter.TapjoyExtrasBundleBuilder()
                                .setDebug(true)
                                .build())

                // Vungle
                .addNetworkExtrasBundle(VungleAdapter.class,
                        new VungleExtrasBuilder(placements)
                                .setSoundEnabled(false)
                                .setUserId("YOUR_VUNGLE_USER_ID")
                                .build())

                .build();
    }

    /**
     * Banner requests carry only the InMobi and AppLovin extras.
     */
    private AdRequest createReqBanner() {
        return new AdRequest.Builder()

                // InMobi
                .addNetworkExtrasBundle(InMobiAdapter.class, new Bundle())

                // AppLovin
                .addNetworkExtrasBundle(ApplovinAdapter.class,
                        new AppLovinExtras.Builder()
                                .setMuteAudio(true)
                                .build())

                .build();
    }

    /**
     * Asynchronous: the text or an error toast appears later in BalanceTask.onPostExecute.
     */
    public void setBalanceXRP() {
        new BalanceTask().execute(ripple, tag);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bth_ref) {
            new ReferralCodeTask().execute(ripple, tag);
        } else if (mRewardedVideoAd.isLoaded() && mInterstitialAd.isLoaded()) {
            onClickGo(view);
            // nextInt(100) + 1 gives 1 to 100, of which 50 are even, so with both ads ready each
            // is chosen about half the time.
            if ((random.nextInt(100) + 1) % 2 == 0) {
                mInterstitialAd.show();
            } else mRewardedVideoAd.show();
        } else if (mInterstitialAd.isLoaded()) {
            onClickGo(view);
            mInterstitialAd.show();
        } else if (mRewardedVideoAd.isLoaded()) {
            onClickGo(view);
            mRewardedVideoAd.show();
        } else {
            // With nothing loaded, loads are retried and the spinner stays until onAdLoaded or
            // onRewardedVideoAdLoaded hides it.
            loadRewardedVideoAd();
            progressBar.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Please wait second for app reinitialize", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Disables and dims the button, then a plain thread counts down and posts every text change
     * back through runOnUiThread, since views may only be touched on the UI thread.
     */
    private void onClickGo(final View view) {
        view.setEnabled(false);
        view.setAlpha(0.5f);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int seconds = 45;
                    // Starting at 45, each pass sleeps one second and shows the pre-decrement
                    // value, so the label reads 45 down to 2 over 44 seconds before the loop ends
                    // at 1.
                    while (seconds > 1) {
                        Thread.sleep(1000);
                        // A final copy is needed because the inner Runnable cannot capture the
                        // changing seconds variable.
                        final int currentSeconds = seconds--;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Button button = (Button) view;
                                button.setText("Available through - " + currentSeconds + "sec");
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Runs after the loop ends or after an interrupt, so the button is always
                // re-enabled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Button button = (Button) view;
                        button.setText(getText(R.string.earn_coin));
                        button.setAlpha(1.0f);
                        button.setEnabled(true);
                    }
                });
            }
        }).start();
    }

    /**
     * Both tasks use AsyncTask.execute, which runs tasks one after another on a single background
     * executor, so the balance fetch starts after the credit call finishes.
     */
    private void update() {
        new CreditTask().execute(ripple, tag, ref);
        setBalanceXRP();
    }

    /**
     * Posts the three keys through ApiClient.update; an IOException yields false and a toast, with
     * no retry.
     */
    class CreditTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... keys) {
            try {
                ApiClient.update(keys[0], keys[1], keys[2]);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean credited) {
            if (!credited)
                Toast.makeText(MainActivity.this, "Reward is not credited", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the balance text; a null result, from an IOException or from ApiClient itself, shows
     * a toast and leaves the old text.
     */
    class BalanceTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... keys) {
            String res = null;
            try {
                res = ApiClient.get(keys[0], keys[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String res) {
            if (res == null)
                Toast.makeText(MainActivity.this, "Balance is not loaded", Toast.LENGTH_LONG).show();
            else balanceXRP.setText(res);
        }
    }

    /**
     * Fetches the referral code for ripple and tag and copies it to the clipboard under the label
     * Referral.
     */
    class ReferralCodeTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... keys) {
            String res = null;
            try {
                res = ApiClient.getcode(keys[0], keys[1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return res;
        }

        @Override
        protected void onPostExecute(String res) {
            if (res == null) {
                Toast.makeText(MainActivity.this, "Referral code is not loaded", Toast.LENGTH_LONG).show();
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Referral", res);
            // getSystemService may return null, in which case nothing is copied.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
            // This toast appears even when the clipboard was null and nothing was copied.
            Toast.makeText(MainActivity.this, "Your referral code is copied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Hides the spinner shown by onClick's fallback branch.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads so the next tap can find an ad ready.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Credit for rewarded video is tied to the reward callback, not to opening or closing the
        // ad.
        update();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Chartboost.onStart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Chartboost.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the rewarded ad bound to this activity.
        mRewardedVideoAd.destroy(this);
        Chartboost.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // Chartboost gets first chance to consume the back press; the activity only closes if it
        // does not.
        if (!Chartboost.onBackPressed())
            super.onBackPressed();
    }
}
