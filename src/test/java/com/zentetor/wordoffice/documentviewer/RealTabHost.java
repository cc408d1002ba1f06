/*
 * Empty shadows registered for TabHost and TabSpec. They replace Robolectric's defaults, so
 * TabHost code runs unshadowed and builds real tab views for the tests.
 */
package com.zentetor.wordoffice.documentviewer;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows keep the tabs in a list and build no tab views.
 * These two implement nothing, so TabHost runs as on a device. robolectric.properties names them.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
