// Stand-in for the Unity Mediation SDK, an ad service that is not served here: it serves no real ad.
package com.unity3d.mediation.instantiationservice.v1.proto;

public class Enums {
    public enum UsageType {
        STANDARD
    }
}
