package com.google.android.a.f;

/** Stand-in for the media player's metadata (mangled name kept): one decoded entry. */
public final class a_2 {
    public final String text;

    public a_2(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
