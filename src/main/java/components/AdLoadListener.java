package components;

import android.view.View;

import com.eltatra.ss.MainActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Answers the interstitial request of MainActivity.onResume: a loaded ad is kept and shown; a
 * failed load gives the screen its app bar back.
 */
public class AdLoadListener extends InterstitialAdLoadCallback {
    private final MainActivity activity;

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.adLoading = false;
        activity.interstitialAd = ad;
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adLoading = false;
        activity.adNoticeBanner.setVisibility(View.GONE);
        activity.appBar.setVisibility(View.VISIBLE);
    }
}
