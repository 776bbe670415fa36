// Stand-in for the Unity Mediation SDK, an ad service that is not served here: it serves no real ad.
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.tracking.c;
import com.unity3d.mediation.tracking.e;
import com.unity3d.mediation.tracking.f;

import java.util.UUID;

/**
 * An interstitial: a load succeeds at once, and show() hands a z the callbacks that a mediation
 * adapter would give it, closing at once.
 */
public class InterstitialAd {
    /** Holds the ad's state. */
    public static class State {
        private AdState state = AdState.UNLOADED;

        public void a(AdState adState) {
            state = adState;
        }
    }

    public final State r = new State();
    private final Activity activity;
    private final String adUnitId;

    public InterstitialAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public AdState getAdState() {
        return r.state;
    }

    public void load(IInterstitialAdLoadListener listener) {
        r.a(AdState.LOADED);
        listener.onInterstitialLoaded(this);
    }

    public void show(IInterstitialAdShowListener listener) {
        String showId = UUID.randomUUID().toString();
        z relay = new z(this, listener, new f(), new c(), adUnitId, AdNetwork.STAND_IN, adUnitId, showId,
                new ImpressionData.a(), new e(showId), true, adUnitId, Enums.UsageType.STANDARD, showId, activity);
        if (r.state != AdState.LOADED) {
            relay.onFailed(ShowError.AD_NOT_LOADED, "No ad is loaded");
            return;
        }
        r.a(AdState.SHOWING);
        relay.onShown();
        relay.onImpression();
        relay.onClosed();
    }
}
