package com.google.android.a.f;

import java.nio.ByteBuffer;

/**
 * Stand-in for the media player's decoder input buffer (mangled names kept), as the metadata
 * renderer f uses it: sample bytes b, time c, subsample offset d and flags.
 */
public class e {
    public static final int END_OF_STREAM = 4, DECODE_ONLY = 8;

    /**
     * Fixed at 4096 bytes here; the player's input buffer grows for larger samples.
     */
    public final ByteBuffer b = ByteBuffer.allocate(4096);
    public long c;
    public long d;
    private int flags;

    /** Clears it for the next sample. */
    public void a() {
        b.clear();
        c = 0;
        d = 0;
        flags = 0;
    }

    public void b(int flag) {
        flags |= flag;
    }

    public boolean c() {
        return (flags & END_OF_STREAM) != 0;
    }

    public boolean d_() {
        return (flags & DECODE_ONLY) != 0;
    }

    /** Readies the written bytes for reading. */
    public void h() {
        b.flip();
    }
}
