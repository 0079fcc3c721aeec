// Stand-in for the ads SDK's ad request.
package k1;

import com.google.android.gms.ads.AdRequest$Builder;

public class g_2 {
    public g_2(AdRequest$Builder builder) {
    }
}
