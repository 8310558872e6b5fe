package com.google.android.a;

/** Stand-in for the media player's format (mangled names kept): a MIME type and w, the subsample offset. */
public final class j_2 {
    public final String mimeType;
    public final long w;

    public j_2(String mimeType, long subsampleOffsetUs) {
        this.mimeType = mimeType;
        this.w = subsampleOffsetUs;
    }
}
