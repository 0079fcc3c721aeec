package components;

import com.google.android.gms.ads.OnInitializationCompleteListener;

/**
 * The ads SDK's start-up callback; the ad requests do not wait for it.
 */
public class InitializationListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
    }
}
