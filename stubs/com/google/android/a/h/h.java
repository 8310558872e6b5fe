package com.google.android.a.h;

import com.google.android.a.f.e;

/** Stand-in for the media player's subtitle input buffer (mangled name kept), ordered by time. */
public class h extends e implements Comparable<h> {
    @Override
    public int compareTo(h other) {
        int byTime = Long.compare(c, other.c);
        // Two samples at one time both stay in a sorted set.
        return byTime != 0 ? byTime : Integer.compare(System.identityHashCode(this), System.identityHashCode(other));
    }
}
