// Stand-in for Facebook's banner ad view: ad services are not rebuilt here, so there is nothing
// to release.
package com.facebook.ads;

/**
 * Not a View here, unlike Audience Network's AdView.
 */
public class AdView {
    public void destroy() {
    }
}
