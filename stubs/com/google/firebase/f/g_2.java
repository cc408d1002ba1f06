// Stand-in for Firebase Storage's reference (the service is not served here).
package com.google.firebase.f;

public class g_2 {
}
