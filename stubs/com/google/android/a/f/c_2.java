package com.google.android.a.f;

/** Stand-in for the media player's metadata decoder exception (mangled name kept). */
public class c_2 extends Exception {
    public c_2(Throwable cause) {
        super(cause);
    }
}
