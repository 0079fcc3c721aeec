// Stand-in for Samsung's motion SDK, a device's SDK that is not served.
package com.samsung.android.sdk.motion;

public class Smotion {
}
