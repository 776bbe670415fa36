// Stand-in for the Unity Mediation SDK, an ad service that is not served here: it serves no real ad.
package com.unity3d.mediation;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The banner: a plain placeholder box that load() fills. */
public class BannerAdView extends TextView {
    /**
     * adUnitId is ignored here; the Unity Mediation banner uses it to pick its ad.
     */
    public BannerAdView(Activity activity, String adUnitId) {
        super(activity);
    }

    public void load() {
        setText("Banner ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xF9, 0xA8, 0x25));
        setGravity(Gravity.CENTER);
        setHeight((int) (50 * getResources().getDisplayMetrics().density));
    }
}
