// Stand-in for the Unity Mediation SDK, an ad service that is not served here: it serves no real ad.
package com.unity3d.mediation.tracking;

import android.util.Log;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

/** The tracking events of a show: each one is logged. */
public class f {
    public void e(String placementId, AdNetwork adNetwork, e trackingInfo, String auctionId, String adUnitId,
                  String placement, Enums.UsageType usageType, String sessionId) {
        log("clicked", adUnitId, trackingInfo);
    }

    public void f(String placementId, AdNetwork adNetwork, e trackingInfo, String auctionId, String adUnitId,
                  String placement, Enums.UsageType usageType, String sessionId) {
        log("shown", adUnitId, trackingInfo);
    }

    public void g(String placementId, AdNetwork adNetwork, e trackingInfo, String auctionId, String adUnitId,
                  String placement, Enums.UsageType usageType, String sessionId) {
        log("impression", adUnitId, trackingInfo);
    }

    public void h(String placementId, AdNetwork adNetwork, e trackingInfo, String auctionId, String adUnitId,
                  String placement, Enums.UsageType usageType, String sessionId) {
        log("closed", adUnitId, trackingInfo);
    }

    private void log(String event, String adUnitId, e trackingInfo) {
        Log.i("UnityMediation", event + " " + adUnitId + " " + trackingInfo.b());
    }
}
