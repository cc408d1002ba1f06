// Stand-in for Facebook's internal viewability state: ad services are not rebuilt here.
package com.facebook.ads.internal.b;

public class c_2 {
}
