// Stand-in for the ads SDK's interstitial ad: a load answers its callback at once, "no fill"
// unless MobileAds.fill is set.
package v1;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

import k1.g_2;

public class a_2 {
    public boolean shown;

    public static void load(Context context, String adUnitId, g_2 request, InterstitialAdLoadCallback callback) {
        if (MobileAds.fill) {
            callback.onAdLoaded(new a_2());
        } else {
            callback.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        }
    }

    public void show(Activity activity) {
        shown = true;
    }
}
