// Stand-in for the pedometer of Samsung's motion SDK, a device's SDK that is not served.
package com.samsung.android.sdk.motion;

public class SmotionPedometer {
    public void stop() {
    }
}
