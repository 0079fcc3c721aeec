// Stand-in for Kakao AdFit's banner view: there is no ad network here, so it shows nothing.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.view.View;

public class BannerAdView extends View {
    public BannerAdView(Context context) {
        super(context);
    }

    public void loadAd() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
