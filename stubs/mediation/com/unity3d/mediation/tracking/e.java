// Stand-in for the Unity Mediation SDK, an ad service that is not served here: it serves no real ad.
package com.unity3d.mediation.tracking;

/** Tracking info of one show; b() is its id. */
public class e {
    private final String id;

    public e(String id) {
        this.id = id;
    }

    public String b() {
        return id;
    }
}
