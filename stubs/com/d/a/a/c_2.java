// Stand-in for the rate-the-app prompt's feedback listener (the prompt's own library is not
// served here): it receives the stars and the message of a low rating.
package com.d.a.a;

public interface c_2 {
    void a(float rating, String message);
}
