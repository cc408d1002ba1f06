package com.facebook.ads.internal.view.viewability;

class c$1 extends com.facebook.ads.internal.b.b_2 {

    final c_2 a;

    c$1(c_2 outer, double d, double d1, double d2, 
            boolean flag) {
        super(d, d1, d2, flag);
        a = outer;
    }

    // Reports an MRC impression once the check signals it.
    @Override
    protected void a(boolean flag, boolean flag1, com.facebook.ads.internal.b.c_2 state) {
        // Only the second flag triggers the report; the first flag and the state are ignored here.
        if (flag1)
            a.d.e(a.a_3, c_2.c(a, c$b.MRC));
    }
}
