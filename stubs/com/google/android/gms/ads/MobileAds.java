// Stand-in for Google's mobile ads SDK: there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Whether the ad stand-ins fill a load; with no network they answer "no fill", unless a test
     * sets this.
     */
    public static boolean fill = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete();
    }
}
