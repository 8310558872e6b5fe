package com.google.android.a;

/** Stand-in for the media player's format holder (mangled names kept): a, the last format read. */
public final class k_2 {
    public j_2 a;
}
