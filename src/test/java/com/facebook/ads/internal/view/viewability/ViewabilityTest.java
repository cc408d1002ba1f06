/*
 * Checks that tracker.d.sent stays empty after both objects get a(true, false, null). After
 * a(false, true, null) it must hold exactly the values c_2.c gives for MRC and
 * VIEWABLE_IMPRESSION, in that order.
 */
package com.facebook.ads.internal.view.viewability;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ViewabilityTest {

    @Test
    public void checksReportTheirImpressionWhenTheySignal() {
        c_2 tracker = new c_2("ad-1");
        c$1 mrc = new c$1(tracker, 0.5, 1, 0.1, true);
        c$2 viewable = new c$2(tracker, 0.01, 0, 0.1, true);
        mrc.a(true, false, null);
        viewable.a(true, false, null);
        assertEquals(0, tracker.d.sent.size());
        mrc.a(false, true, null);
        viewable.a(false, true, null);
        assertEquals(Arrays.asList(c_2.c(tracker, c$b.MRC), c_2.c(tracker, c$b.VIEWABLE_IMPRESSION)), tracker.d.sent);
    }
}
