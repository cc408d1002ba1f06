// Stand-in for Firebase Storage's stream processor (the service is not served here).
package com.google.firebase.f;

import java.io.IOException;
import java.io.InputStream;

interface l {
    void a(m itemBeingRead, InputStream stream) throws IOException;
}
