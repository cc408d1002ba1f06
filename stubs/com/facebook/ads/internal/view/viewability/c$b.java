// Stand-in for Facebook's impression kinds: ad services are not rebuilt here.
package com.facebook.ads.internal.view.viewability;

public enum c$b {
    MRC,
    VIEWABLE_IMPRESSION
}
