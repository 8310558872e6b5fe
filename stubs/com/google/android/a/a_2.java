package com.google.android.a;

import com.google.android.a.f.e;

/**
 * Stand-in for the media player's renderer base (mangled names kept), written from what the
 * bundled renderer f calls. The host enables a renderer with its stream's formats and a sample
 * source, then calls a(positionUs, elapsedRealtimeUs) from its render loop.
 */
public abstract class a_2 {
    /** Results of a read: a buffer was filled, the format holder was filled, nothing was read. */
    public static final int BUFFER_READ = -4, FORMAT_READ = -5, NOTHING_READ = -3;

    /** Where a renderer's samples come from; answers one of the read results. */
    public interface SampleSource {
        int read(k_2 formatHolder, e buffer, boolean formatRequired);
    }

    private int index;
    private SampleSource source;

    public a_2(int trackType) {
    }

    /** Enables it as the host's renderer number index, reading from source. */
    public final void enable(int index, j_2[] formats, SampleSource source, long positionUs) {
        this.index = index;
        this.source = source;
        a(formats);
        a(positionUs, false);
    }

    protected void a(j_2[] formats) {
    }

    protected void a(long positionUs, boolean joining) {
    }

    protected final int a(k_2 formatHolder, e buffer, boolean formatRequired) {
        return source.read(formatHolder, buffer, formatRequired);
    }

    protected final int r() {
        return index;
    }

    public abstract void a(long positionUs, long elapsedRealtimeUs) throws e_2;
}
