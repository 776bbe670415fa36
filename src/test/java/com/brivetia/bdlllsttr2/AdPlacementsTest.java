/*
 * Checks where and how the app's ads appear: the list screen's ad area and native rows under two
 * MODE_LIST settings, the interstitial's load, show and close cycle with the reload that
 * isAdsConfig starts on close, and the threading and logging of interstitial callbacks. setUp
 * installs the sample playlist for every test. The shared listener writes its callbacks into
 * events, and ad activity is also read back from log lines under the UnityMediation tag.
 */
package com.brivetia.bdlllsttr2;

import static com.brivetia.bdlllsttr2.AllVideoActivityTest.TITLES;
import static com.brivetia.bdlllsttr2.AllVideoActivityTest.loadedGrid;
import static com.brivetia.bdlllsttr2.AppStart.launch;
import static com.brivetia.bdlllsttr2.AppStart.row;
import static com.brivetia.bdlllsttr2.AppStart.rows;
import static com.brivetia.bdlllsttr2.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivetia.bdlllsttr2.config.Utils;
import com.brivetia.bdlllsttr2.isAdsSetting.SetingAds;
import com.brivetia.bdlllsttr2.isAdsSetting.isAdsConfig;
import com.unity3d.mediation.AdState;
import com.unity3d.mediation.BannerAdView;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.ImpressionData;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.z;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.tracking.c;
import com.unity3d.mediation.tracking.e;
import com.unity3d.mediation.tracking.f;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPlacementsTest {

    /** Records, as the app's listener and the trackers, which events arrive and on which thread. */
    final List<String> events = new ArrayList<>();

    final IInterstitialAdShowListener listener = new IInterstitialAdShowListener() {
        public void onInterstitialShowed(InterstitialAd ad) {
            record("showed");
        }

        public void onInterstitialClicked(InterstitialAd ad) {
            record("clicked");
        }

        public void onInterstitialClosed(InterstitialAd ad) {
            record("closed " + ad.getAdState());
        }

        public void onInterstitialFailedShow(InterstitialAd ad, ShowError error, String msg) {
            record("failed " + error + " " + ad.getAdState());
        }
    };

    void record(String event) {
        // An event recorded on the main looper has no suffix, so a bare name in an assertion also
        // proves where the callback ran.
        events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the UI thread"));
    }

    @Before
    public void setUp() throws Exception {
        AllVideoActivityTest.sample();
    }

    @Test
    public void listScreenPlacesBannerOrNativeAdsByMode() throws Exception {
        Activity activity = launch();
        // Under the mode "3" that sample() sets, the ad area shows the native template's texts and
        // the grid holds only videos.
        assertEquals("Ad | Sponsored", texts(activity.findViewById(R.id.layAds)));
        assertEquals(TITLES, rows(loadedGrid(activity)));

        SetingAds.MODE_LIST = "2";
        SetingAds.INTERVAL_FOR_NATIVE = 2;
        activity = launch();
        RelativeLayout layAds = activity.findViewById(R.id.layAds);
        // Mode "2" puts a banner into the ad area instead.
        assertTrue(layAds.getChildAt(0) instanceof BannerAdView);
        RecyclerView grid = loadedGrid(activity);
        // Five videos with interval 2 give 5 + 5 / 2 = 7 rows, with ads at rows 2 and 5, where
        // (row + 1) % 3 is zero.
        assertEquals(Arrays.asList(TITLES.get(0), TITLES.get(1), "Ad | Sponsored", TITLES.get(2), TITLES.get(3),
                "Ad | Sponsored", TITLES.get(4)), rows(grid));

        // Row 3 maps to video 3 - 4 / 3 = 2, so the tap must set that title and start
        // DetailActivity, and an interstitial must have been shown.
        row(grid, 3).findViewById(R.id.video_thumbnail).performClick();
        assertEquals(TITLES.get(2), Utils.TITLE);
        assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("UnityMediation").stream().anyMatch(log -> log.msg.startsWith("shown")));
    }

    @Test
    public void interstitialRoundTripThroughZ() {
        // A bare Activity keeps the app's screens out, so only the ad calls below produce events.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd ad = new InterstitialAd(activity, "unit");
        ad.load(loaded -> events.add("loaded " + loaded.getAdState()));
        ad.show(listener);
        // After the close the ad is UNLOADED again, so one load serves one show.
        assertEquals(Arrays.asList("loaded LOADED", "showed", "closed UNLOADED"), events);
        assertEquals(AdState.UNLOADED, ad.getAdState());

        ad.show(listener);
        // Showing again without a load reaches onInterstitialFailedShow with AD_NOT_LOADED.
        assertEquals("failed AD_NOT_LOADED UNLOADED", events.get(3));

        // The app's listener loads the next interstitial on close, so a second show shows too.
        ShadowLog.clear();
        isAdsConfig adsConfig = new isAdsConfig();
        // With showNow false the load alone shows nothing, so both shown lines must come from the
        // two showInterst calls.
        adsConfig.loadInters(activity, false);
        adsConfig.showInterst(activity);
        adsConfig.showInterst(activity);
        assertEquals(2, ShadowLog.getLogsForTag("UnityMediation").stream().filter(log -> log.msg.startsWith("shown")).count());
        assertTrue(ShadowLog.getLogsForTag("UnityMediation").stream().noneMatch(log -> log.msg.startsWith("failed")));
    }

    @Test
    public void zRelaysClicksFailuresAndImpressions() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd ad = new InterstitialAd(activity, "unit");
        ad.load(loaded -> { });
        ImpressionData.a impression = new ImpressionData.a();
        z relay = new z(ad, listener, new f(), new c(), "placementId", AdNetwork.STAND_IN, "unit", "auction", impression,
                new e("info"), true, "placement", Enums.UsageType.STANDARD, "session", activity);

        // onClicked runs on a separate thread. events stays empty after join and gains a bare
        // "clicked" only once the main looper idles, so the click must reach the listener by way
        // of the main looper.
        Thread adapterThread = new Thread(relay::onClicked);
        adapterThread.start();
        adapterThread.join();
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("clicked"), events);

        relay.onImpression();
        String firstId = impression.d;
        assertTrue(Math.abs(Long.parseLong(impression.q) - System.currentTimeMillis()) < 60_000);
        relay.onImpression();
        // Each onImpression must leave a new value in the field first read as firstId.
        assertNotEquals(firstId, impression.d);

        relay.onFailed(ShowError.AD_NOT_LOADED, "gone");
        assertEquals(AdState.UNLOADED, ad.getAdState());
        // The failure lands at index 1, after the click, and leaves the ad UNLOADED.
        assertEquals("failed AD_NOT_LOADED UNLOADED", events.get(1));
        List<String> tracked = new ArrayList<>();
        ShadowLog.getLogsForTag("UnityMediation").forEach(log -> tracked.add(log.msg));
        // containsAll only needs these lines somewhere among the logged messages, in any order.
        assertTrue(tracked.containsAll(Arrays.asList("clicked unit info", "impression published unit " + impression.d
                + " at " + impression.q, "impression unit info", "failed AD_UNIT_FORMAT_INTERSTITIAL unit AD_NOT_LOADED auction auction")));
    }
}
