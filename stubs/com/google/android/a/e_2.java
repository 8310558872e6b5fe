package com.google.android.a;

/** Stand-in for the media player's playback exception (mangled names kept). */
public final class e_2 extends Exception {
    public final int rendererIndex;

    private e_2(Throwable cause, int rendererIndex) {
        super(cause);
        this.rendererIndex = rendererIndex;
    }

    /** A failure of the renderer with that index. */
    public static e_2 a(Exception cause, int rendererIndex) {
        return new e_2(cause, rendererIndex);
    }
}
