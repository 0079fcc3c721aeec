package components;

import android.view.View;

import com.eltatra.ss.MainActivity;

import v1.InterstitialAdLoadCallback;
import v1.a_2;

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
    public void onAdLoaded(a_2 ad) {
        activity.adLoading = false;
        activity.interstitialAd = ad;
        ad.show(activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.adLoading = false;
        activity.statusText.setVisibility(View.GONE);
        activity.appBar.setVisibility(View.VISIBLE);
    }
}
