// Stand-in for the ads SDK's ad request and its builder; a request here takes no settings.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
    }

    public AdRequest(Builder builder) {
    }
}
