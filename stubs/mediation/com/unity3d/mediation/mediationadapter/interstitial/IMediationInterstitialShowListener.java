// Stand-in for the Unity Mediation SDK, an ad service that is not served here: it serves no real ad.
package com.unity3d.mediation.mediationadapter.interstitial;

import com.unity3d.mediation.errors.ShowError;

/** What a mediation adapter reports while its interstitial shows. */
public interface IMediationInterstitialShowListener {
    void onClicked();

    void onShown();

    void onClosed();

    void onFailed(ShowError error, String message);

    void onImpression();
}
