// Stand-in for com.google.android.gms.ads.nativead.NativeAdView: the registry does not serve the
// ads SDK (play-services-ads*), and ads are not rebuilt. A plain FrameLayout, so that activity_home
// inflates and ActivityHomeBinding binds.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
