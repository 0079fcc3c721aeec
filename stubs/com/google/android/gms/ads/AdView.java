// Stand-in for the ads SDK's banner view: a load answers its listener at once, "no fill" unless
// MobileAds.fill is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads a banner for the request. */
    public void loadAd(AdRequest request) {
        if (MobileAds.fill) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
        }
    }

    // The stand-in holds no web content, so there is nothing to pause, resume or free.
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
