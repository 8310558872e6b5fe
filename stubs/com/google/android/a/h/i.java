package com.google.android.a.h;

/** Stand-in for the media player's subtitle output buffer (mangled names kept). */
public abstract class i {
    public long c;
    public d_2 subtitle;
    private int flags;

    /** Sets the subtitle decoded for time c. */
    public void a(long timeUs, d_2 subtitle, long subsampleOffsetUs) {
        // Ignores subsampleOffsetUs; the player's output buffer keeps it to shift event times.
        this.c = timeUs;
        this.subtitle = subtitle;
    }

    public void b(int flag) {
        flags |= flag;
    }

    /** Whether it marks the end of the stream. */
    public boolean c() {
        return (flags & 4) != 0;
    }

    /** Clears it for reuse. */
    public void a() {
        c = 0;
        subtitle = null;
        flags = 0;
    }

    /** Hands it back to its decoder. */
    public abstract void release();
}
