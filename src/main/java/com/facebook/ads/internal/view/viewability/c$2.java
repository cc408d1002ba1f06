/*
 * Binds a b_2 check to an outer c_2, sending a viewable-impression report through its d field when
 * the callback's second flag is true.
 */
package com.facebook.ads.internal.view.viewability;

class c$2 extends com.facebook.ads.internal.b.b_2 {

    final c_2 a;

    c$2(c_2 outer, double d, double d1, double d2, 
            boolean flag) {
        super(d, d1, d2, flag);
        a = outer;
    }

    // Reports a viewable impression once the check signals it.
    @Override
    protected void a(boolean flag, boolean flag1, com.facebook.ads.internal.b.c_2 state) {
        // The first flag and the state argument are ignored.
        if (flag1)
            a.d.e(a.a_3, c_2.c(a, c$b.VIEWABLE_IMPRESSION));
    }
}
