// Stand-in for the ads SDK's interstitial ad: a load answers its callback at once, "no fill"
// unless MobileAds.fill is set.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    public boolean shown;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        if (MobileAds.fill) {
            callback.onAdLoaded(new InterstitialAd());
        } else {
            callback.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        }
    }

    public void show(Activity activity) {
        shown = true;
    }
}
