// Stand-in for Firebase Storage's download in progress (the service is not served here).
package com.google.firebase.f;

public class m {
}
