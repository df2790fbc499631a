/*
 * Decides whether an AdMob interstitial may be loaded, loads it and shows it, through static entry
 * points that all forward to one lazily created instance. The gating data lives in a private
 * preferences file: an old-user flag, a usage counter and the last-shown time. loadFullScreenAd
 * runs the gate and, only if it passes and an ad unit id is set, builds and requests an
 * interstitial. showFullScreenAd shows that ad once it has loaded and records the show time.
 * initWithContext must run before loadFullScreenAd or showFullScreenAd, since both read
 * preferences through the stored context.
 */
package com.cyvivia.shared.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class HCAdManager {

    // singleton
    private static HCAdManager manager = null;

    // shared
    private static String AD_MANAGER = "AD_MANAGER";

    private static String AD_MANAGER_OLD_USER = "AD_MANAGER_OLD_USER";
    private static String AD_MANAGER_INTERSTITIAL_AD_LAST_SHOWN = "AD_MANAGER_INTERSTITIAL_AD_LAST_SHOWN";
    private static String AD_MANAGER_USAGE_COUNT = "AD_MANAGER_USAGE_COUNT";
    // 显示AD的时间间隔 单位是分钟
    private static int AD_MANAGER_SHOW_INTERVAL = 10;
    /**
     * In usage mode an ad is allowed on every counter value divisible by this; zero makes the
     * modulo throw ArithmeticException.
     */
    private static int AD_MANAGER_SHOW_USAGE_COUNT = 3;

    /**
     * When set, load requests carry this location.
     */
    private Location currentLocation = null;
    /**
     * A new ad is assigned each time the gate passes, and the field is cleared when the ad closes,
     * so a shown ad cannot be shown twice.
     */
    private InterstitialAd mInterstitialAd = null;
    private String interstitialAdId = null;

    private Context context = null;

    // two mode
    private boolean usageMode = false;

    // modes
    // interval show ad
    // when app first time uesed (ad should not show when newuser first opening the app)
    // show ad xx times, after using the app
    public static void setAdManagerShowUseageCount(int adManagerShowUsageCount) {
        AD_MANAGER_SHOW_USAGE_COUNT = adManagerShowUsageCount;
    }

    public static void loadFullScreenAd() {
        sharedInstance().initInterstitialAd();
    }

    public static void initWithContext(Context c) {
        sharedInstance().init(c);
    }

    public static boolean canShowFullScreenAd() {
        return sharedInstance().canShowAd();
    }

    public static void showFullScreenAd() {
        sharedInstance().showInterstitialAd();
    }

    public static void setAdManagerShowIntervial(int adManagerShowInterval) {
        AD_MANAGER_SHOW_INTERVAL = adManagerShowInterval;
    }

    public static void setInterstitialAdUnitId(String unitId) {
        sharedInstance().setInterstitialAdId(unitId);
    }

    public static void setLocation(Location location) {
        sharedInstance().setCurrentLocation(location);
    }

    public static void setAdUsageMode(boolean usageMode) {
        sharedInstance().setUsageMode(usageMode);
    }

    /**
     * true selects the usage-count gate in canInitAd and false the time-interval gate; the
     * instance starts in time mode.
     */
    public void setUsageMode(boolean usageMode) {
        this.usageMode = usageMode;
    }

    private static HCAdManager sharedInstance() {

        // Created on first use; every static entry point goes through here, so they all share this
        // instance, its context and its ad.
        if (manager == null) {
            manager = new HCAdManager();
        }

        return manager;
    }

    private void init(Context c) {
        context = c;
    }

    private void setCurrentLocation(Location location) {
        currentLocation = location;
    }

    /**
     * Returns whether a new ad may be loaded and updates the stored counters as a side effect, so
     * each call counts as one usage.
     */
    private boolean canInitAd() {

        SharedPreferences sharedPreferences = context.getSharedPreferences(AD_MANAGER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // must be the old user
        // 默认是新用户
        boolean oldUser = sharedPreferences.getBoolean(AD_MANAGER_OLD_USER, false);
        // The flag is read before it is written, so the very first call returns false in either
        // mode and later calls see an old user.
        if (!oldUser) {
            editor.putBoolean(AD_MANAGER_OLD_USER, true);
            editor.commit();
        }

        if (usageMode) {

            // counting
            int usage = sharedPreferences.getInt(AD_MANAGER_USAGE_COUNT, 1);

            // Example with a count of 3: stored usage starts at 1, so successive calls see 1, 2,
            // 3, 4 and return true at 3, 6 and 9 for an old user.
            boolean result = (usage % AD_MANAGER_SHOW_USAGE_COUNT == 0) && oldUser;

            usage = usage + 1;
            editor.putInt(AD_MANAGER_USAGE_COUNT, usage);
            editor.commit();

            HCLog.i(AD_MANAGER_USAGE_COUNT, Integer.toString(usage));

            return result;

        } else {

            // time interval mode
            long time = sharedPreferences.getLong(AD_MANAGER_INTERSTITIAL_AD_LAST_SHOWN, -1);

            Calendar calendar = Calendar.getInstance();
            long now = calendar.getTimeInMillis();

            // Example with the default of 10 minutes: the threshold is 600000 ms, so an ad is
            // allowed once more than ten minutes have passed since the stored time.
            boolean result = (now - time) > (AD_MANAGER_SHOW_INTERVAL * 60 * 1000) && oldUser;

            if (!result) {

                editor.putBoolean(AD_MANAGER_OLD_USER, true);

                // The stored time is first written here on a failed check and is otherwise changed
                // only by showInterstitialAd, so the interval runs from first launch or from the
                // last shown ad.
                if (time == -1) {
                    // save first launch
                    editor.putLong(AD_MANAGER_INTERSTITIAL_AD_LAST_SHOWN, now);
                }

                editor.commit();
            }

            return result;

        }

    }

    private void initInterstitialAd() {

        // The gate runs before the id check, so counters advance even when no ad unit id is set.
        if (!canInitAd()) {
            return;
        }

        if (getInterstitialAdId() == null) {
            return;
        }

        // init adMob
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getInterstitialAdId());
        AdRequest adRequest = null;

        if (currentLocation != null) {
            adRequest = new AdRequest.Builder().
                    setLocation(currentLocation)
                    .addTestDevice("6A9C79A38EF2E643A5D16AC28FE55C86")
                    .build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        // Loading is asynchronous; canShowAd stays false until the ad has finished loading.
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                HCLog.i("onAdFailedToLoad", Integer.toString(i));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                HCLog.i("onAdLoaded", "ok");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Dropping the closed ad keeps canShowAd false until loadFullScreenAd builds a new
                // one.
                mInterstitialAd = null;
            }
        });

    }

    private void showInterstitialAd() {

        if (!canShowAd()) {
            return;
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(AD_MANAGER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        mInterstitialAd.show();

        Calendar calendar = Calendar.getInstance();
        // The time-interval gate measures from this timestamp on the next load.
        editor.putLong(AD_MANAGER_INTERSTITIAL_AD_LAST_SHOWN, calendar.getTimeInMillis());
        editor.commit();

    }

    private boolean canShowAd() {

        // Needs both a created ad and a finished load; an ad that failed to load stays non-null
        // but is never shown.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            return true;
        } else {
            return false;
        }

    }

    public String getInterstitialAdId() {
        return interstitialAdId;
    }

    public void setInterstitialAdId(String interstitialAdId) {
        this.interstitialAdId = interstitialAdId;
    }
}
