/*
 * Receives an interstitial's show callbacks and relays them to the app. Click, show, close and
 * failure are run on activity o's UI thread as calls to listener b with InterstitialAd a, and an
 * impression goes to ImpressionEventPublisher under g. For tracking, click, show, close and
 * impression call c with the same eight stored values, while a failure goes to d. Close and
 * failure first pass AdState.UNLOADED to a.r.a, and every field is final and set once in the
 * constructor.
 */
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialShowListener;

import java.util.Date;
import java.util.UUID;

public class z implements IMediationInterstitialShowListener
{
    public final InterstitialAd a;

    /**
     * Gets click, show, close and failure events, each run through o.runOnUiThread.
     */
    public final IInterstitialAdShowListener b;

    /**
     * Takes the tracking call for click, show, close and impression.
     */
    public final com.unity3d.mediation.tracking.f c;

    /**
     * Used only when a show fails.
     */
    public final com.unity3d.mediation.tracking.c d;

    public final String e;

    public final AdNetwork f;

    public final String g;

    public final String h;

    /**
     * Stamped and published in onImpression when j is true.
     */
    public final ImpressionData.a i;

    /**
     * Chooses in onImpression whether i.a() or null is published.
     */
    public final boolean j;

    public final com.unity3d.mediation.tracking.e k;

    public final String l;

    public final Enums.UsageType m;

    public final String n;
    
    /**
     * Its runOnUiThread carries every listener and publisher call.
     */
    public final Activity o;

    public z(final InterstitialAd interstitialAd,
             final IInterstitialAdShowListener showListener,
             final com.unity3d.mediation.tracking.f trackingEvents,
             final com.unity3d.mediation.tracking.c interstitialTracker,
             final String placementId,
             final AdNetwork adNetwork,
             final String adUnitId,
             final String auctionId,
             final ImpressionData.a impressionData,
             final com.unity3d.mediation.tracking.e trackingInfo,
             final boolean hasImpressionData,
             final String placement,
             final Enums.UsageType usageType,
             final String sessionId,
             final Activity activity)
    {
        this.a = interstitialAd;
        this.b = showListener;
        this.c = trackingEvents;
        this.d = interstitialTracker;
        this.e = placementId;
        this.f = adNetwork;
        this.g = adUnitId;
        this.h = auctionId;
        this.i = impressionData;
        this.j = hasImpressionData;
        this.k = trackingInfo;
        this.l = placement;
        this.m = usageType;
        this.n = sessionId;
        this.o = activity;
    }

    @Override
    public void onClicked()
    {
        // runOnUiThread runs the callback at once when already on the UI thread and posts it
        // otherwise, so the tracking call below may run before the listener does.
        o.runOnUiThread(() -> b.onInterstitialClicked(a));
        c.e(e, f, k, h, g, l, m, n);
    }

    @Override
    public void onShown()
    {
        o.runOnUiThread(() -> b.onInterstitialShowed(a));
        c.f(e, f, k, h, g, l, m, n);
    }

    @Override
    public void onClosed()
    {
        // Happens on the calling thread before the post, so the UNLOADED update is already done
        // when b.onInterstitialClosed runs.
        a.r.a(AdState.UNLOADED);
        o.runOnUiThread(() -> b.onInterstitialClosed(a));
        c.h(e, f, k, h, g, l, m, n);
    }

    @Override
    public void onFailed(final ShowError error, final String message)
    {
        a.r.a(AdState.UNLOADED);
        o.runOnUiThread(() -> b.onInterstitialFailedShow(a, error, message));
        // Failure tracking gets the interstitial format constant, the error and k.b() rather than
        // the whole k; l and n are not passed.
        d.a(h, com.unity3d.mediation.tracking.v2.proto.f.AD_UNIT_FORMAT_INTERSTITIAL, g, k.b(), e, f, m, error);
    }

    @Override
    public void onImpression()
    {
        if (j) {
            // Each impression gets a new random UUID in i.d and the current time in milliseconds,
            // as a decimal string, in i.q, before i.a() is published under g.
            i.d = UUID.randomUUID().toString();
            i.q = String.valueOf(new Date().getTime());
            o.runOnUiThread(() -> ImpressionEventPublisher.a(g, i.a()));
        }
        else
        {
            // Without impression data the publisher is still called for g, with null.
            o.runOnUiThread(() -> ImpressionEventPublisher.a(g, null));
        }
        c.g(e, f, k, h, g, l, m, n);
    }
}
