// Stand-in for Facebook's internal viewability check: ad services are not rebuilt here, so the
// check only holds its thresholds; a(...) is where it signals.
package com.facebook.ads.internal.b;

public abstract class b_2 {
    protected final double minVisible;
    protected final double minSeconds;
    protected final double interval;
    protected final boolean once;

    public b_2(double minVisible, double minSeconds, double interval, boolean once) {
        this.minVisible = minVisible;
        this.minSeconds = minSeconds;
        this.interval = interval;
        this.once = once;
    }

    protected abstract void a(boolean visible, boolean thresholdMet, c_2 state);
}
