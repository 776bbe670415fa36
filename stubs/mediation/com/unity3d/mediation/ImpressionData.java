// Stand-in for the Unity Mediation SDK, an ad service that is not served here: it serves no real ad.
package com.unity3d.mediation;

/** What is known of one impression: its id and its time in epoch milliseconds. */
public class ImpressionData {
    public final String impressionId;
    public final String timestamp;

    ImpressionData(String impressionId, String timestamp) {
        this.impressionId = impressionId;
        this.timestamp = timestamp;
    }

    /** Builds the ImpressionData of a show: d is the impression id, q its time. */
    public static class a {
        public String d;
        public String q;

        public ImpressionData a() {
            return new ImpressionData(d, q);
        }
    }
}
