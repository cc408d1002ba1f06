// Stand-in for a Play services configuration hook, which no registry here serves; it does nothing.
package com.google.android.gms;

public class Config {
    public static void cc() {
    }
}
