// Stand-in for the ads SDK's ad request builder; a request here takes no settings.
package com.google.android.gms.ads;

public class AdRequest$Builder {
}
