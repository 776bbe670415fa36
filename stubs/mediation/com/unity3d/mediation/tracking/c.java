// Stand-in for the Unity Mediation SDK, an ad service that is not served here: it serves no real ad.
package com.unity3d.mediation.tracking;

import android.util.Log;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/** The interstitial tracker: it logs each failed show. */
public class c {
    public void a(String auctionId, com.unity3d.mediation.tracking.v2.proto.f format, String adUnitId, String trackingId,
                  String placementId, AdNetwork adNetwork, Enums.UsageType usageType, ShowError error) {
        Log.i("UnityMediation", "failed " + format + " " + adUnitId + " " + error + " auction " + auctionId);
    }
}
