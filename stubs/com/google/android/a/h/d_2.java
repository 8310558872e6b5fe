package com.google.android.a.h;

/** Stand-in for the media player's subtitle (mangled name kept): what a decoder made of a sample. */
public interface d_2 {
}
