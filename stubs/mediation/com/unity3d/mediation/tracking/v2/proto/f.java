// Stand-in for the Unity Mediation SDK, an ad service that is not served here: it serves no real ad.
package com.unity3d.mediation.tracking.v2.proto;

/** Ad unit formats. */
public enum f {
    AD_UNIT_FORMAT_INTERSTITIAL
}
