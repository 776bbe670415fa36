package com.brivetia.bdlllsttr2.isAdsSetting;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.unity3d.mediation.BannerAdView;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.errors.ShowError;

/**
 * The app's ad placements, through Unity Mediation: the interstitial, the banner and the native
 * templates.
 */
public class isAdsConfig {

    /** The interstitial that the last loadInters asked for; showInterst shows it. */
    private InterstitialAd interstitialAd;

    /** Loads an interstitial for SetingAds.INTERSTITIAL_ID; showNow shows it once it has loaded. */
    public void loadInters(final Activity activity, final boolean showNow) {
        // Each call replaces the held ad, so showInterst shows the one asked for last. Until the
        // first call the field is null and showInterst cannot run.
        interstitialAd = new InterstitialAd(activity, SetingAds.INTERSTITIAL_ID);
        interstitialAd.load(new IInterstitialAdLoadListener() {
            @Override
            public void onInterstitialLoaded(InterstitialAd ad) {
                if (showNow) {
                    showInterst(activity);
                }
            }
        });
    }

    /** Shows the loaded interstitial, and loads the next one when it closes. */
    public void showInterst(final Activity activity) {
        // Showing an ad that was already used fails with AD_NOT_LOADED, so each show needs a fresh
        // load.
        interstitialAd.show(new IInterstitialAdShowListener() {
            @Override
            public void onInterstitialShowed(InterstitialAd ad) {
            }

            @Override
            public void onInterstitialClicked(InterstitialAd ad) {
            }

            @Override
            public void onInterstitialClosed(InterstitialAd ad) {
                // Loads without showing, so the next showInterst has an ad ready instead of
                // failing.
                loadInters(activity, false);
            }

            @Override
            public void onInterstitialFailedShow(InterstitialAd ad, ShowError error, String msg) {
            }
        });
    }

    /**
     * Adds a new banner on every call, so two calls on one layout leave two banners.
     */
    public void showBanner(Activity activity, RelativeLayout layout) {
        BannerAdView bannerAdView = new BannerAdView(activity, SetingAds.BANNER_ID);
        layout.addView(bannerAdView);
        bannerAdView.load();
    }

    /** Puts the native template layoutNative into layout, in place of what it held. */
    public void callNative(Activity activity, RelativeLayout layout, int layoutNative) {
        // Without this, a recycled ad row would hold the old template under the new one.
        layout.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutNative, layout, true);
    }
}
