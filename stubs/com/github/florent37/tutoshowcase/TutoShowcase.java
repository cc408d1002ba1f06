// Stand-in for the TutoShowcase library, which no registry here serves: after the delay it lays
// the given layout over the activity, and a tap on it dismisses it and tells the listener.
package com.github.florent37.tutoshowcase;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TutoShowcase {

    public interface Listener {
        void onDismissed();
    }

    private final Activity activity;
    private final FrameLayout overlay;
    private Listener listener;
    private View target;
    private long delay;
    private boolean animated;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0x99000000);
        overlay.setOnClickListener(v -> dismiss());
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public TutoShowcase setContentView(int layout) {
        LayoutInflater.from(activity).inflate(layout, overlay, true);
        return this;
    }

    public TutoShowcase on(View view) {
        target = view;
        return this;
    }

    /**
     * The hint is a swipe to the left on the target.
     */
    public TutoShowcase displaySwipableLeft() {
        // The swipe hint draws nothing in this stub, unlike the library, which shows an animated
        // swipe-left indicator over the target.
        return this;
    }

    public TutoShowcase delayed(long millis) {
        delay = millis;
        return this;
    }

    public TutoShowcase animated(boolean animated) {
        this.animated = animated;
        return this;
    }

    public void show() {
        target.postDelayed(() -> {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (animated) {
                overlay.setAlpha(0f);
                overlay.animate().alpha(1f).setDuration(300);
            }
        }, delay);
    }

    private void dismiss() {
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (listener != null) listener.onDismissed();
    }
}
