/*
 * Lazily created singleton that writes each event name to the Android log at info level under the
 * tag "EventTracker". getInstance does not keep the context it is given.
 */
package com.zentetor.wordoffice.documentviewer.ads;

import android.content.Context;
import android.util.Log;

/**
 * Usage events. There is no analytics service here, so each event is written to the log.
 */
public class EventTracker {
    private static EventTracker instance;

    public static EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void logEvent(String event) {
        Log.i("EventTracker", event);
    }
}
