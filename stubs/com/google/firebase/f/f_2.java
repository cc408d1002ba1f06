// Stand-in for Firebase Storage's exception (the service is not served here): the failure as its
// cause, with the HTTP result code.
package com.google.firebase.f;

public class f_2 extends Exception {
    public final int httpResultCode;

    private f_2(Exception cause, int httpResultCode) {
        super(cause);
        this.httpResultCode = httpResultCode;
    }

    static f_2 a(Exception e, int httpResultCode) {
        return e instanceof f_2 ? (f_2) e : new f_2(e, httpResultCode);
    }
}
