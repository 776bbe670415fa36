package com.brivetia.bdlllsttr2.isAdsSetting;

/**
 * The settings that the screens and the ad code read. They are not final, so that a start or a
 * test can change them before a screen opens.
 */
public class SetingAds {
    /** "1", "2" or "3": the grid's column count and row layout. */
    public static String MODE_LIST = "1";
    /** "2" reverses the playlist order, "3" shuffles it, any other value keeps it. */
    public static String RANDOM_LIST = "1";
    /**
     * The playlist the grid lists. The tests set their own.
     */
    public static String YOUTUBE_PLAYLISTS = "YOUR_YOUTUBE_PLAYLIST_ID";
    /** The YouTube Data API's base address; the request paths are appended to it. */
    public static String YOUTUBE_API = "https://www.googleapis.com/youtube/v3/";

    /**
     * The most videos the grid shows. At 4 it lists the playlist's first four.
     */
    public static int MAX_VIDEO = 50;
    /**
     * The number of items between native ad rows, where the grid mixes them in.
     */
    public static int INTERVAL_FOR_NATIVE = 4;
    /**
     * The most rows VideoAdapter shows.
     */
    public static int MAX_LAST_UPLOAD = 10;

    public static String INTERSTITIAL_ID = "YOUR_UNITY_INTERSTITIAL_AD_UNIT_ID";
    public static String BANNER_ID = "YOUR_UNITY_BANNER_AD_UNIT_ID";
}
