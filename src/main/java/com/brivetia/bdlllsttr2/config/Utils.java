/*
 * Static fields that VideoAdapter's click handlers fill with the tapped video's details before
 * opening DetailActivity.
 */
package com.brivetia.bdlllsttr2.config;

import com.brivetia.bdlllsttr2.model.VideoYT;

public class Utils {
    public static String
            TITLE,
            DESCRIPTION,
            IMAGE1,
            IMAGE2,
            IMAGE3,
            LINK_VIDEO;

    public static VideoYT POSITION;

}
