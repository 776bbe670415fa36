// Stand-in for the Unity Mediation SDK, an ad service that is not served here: it serves no real ad.
package com.unity3d.mediation.mediationadapter;

public enum AdNetwork {
    STAND_IN
}
