// Stand-in for the ads SDK's interstitial load callback.
package v1;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(a_2 ad);

    public abstract void onAdFailedToLoad(int errorCode);
}
