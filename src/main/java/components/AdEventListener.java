package components;

import com.eltatra.ss.MainActivity;
import com.google.android.gms.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;

/**
 * Variant 0 is the banner's listener: when the banner gets no ad, a Kakao banner takes its place
 * in ad_container_view, once.
 */
public class AdEventListener extends AdListener {
    private final MainActivity activity;

    public AdEventListener(MainActivity activity, int variant) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.bannerShown = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (activity.bannerAd == null) {
            activity.bannerAd = new BannerAdView(activity);
            activity.adContainer.addView(activity.bannerAd);
            activity.bannerAd.loadAd();
        }
    }
}
