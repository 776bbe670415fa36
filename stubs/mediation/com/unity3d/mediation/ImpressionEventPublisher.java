// Stand-in for the Unity Mediation SDK, an ad service that is not served here: it serves no real ad.
package com.unity3d.mediation;

import android.util.Log;

/** Publishes impressions; here it logs them. */
public class ImpressionEventPublisher {
    public static void a(String adUnitId, ImpressionData impressionData) {
        Log.i("UnityMediation", "impression published " + adUnitId + " "
                + (impressionData == null ? "without data" : impressionData.impressionId + " at " + impressionData.timestamp));
    }
}
