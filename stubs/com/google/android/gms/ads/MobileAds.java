/* Stand-in for the AdMob SDK's start: it contacts no ad service and does nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
