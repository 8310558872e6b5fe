package com.google.android.a.f;

/** Stand-in for the media player's metadata decoder (mangled name kept). */
public interface b_2 {
    a_2 a(e buffer) throws c_2;
}
