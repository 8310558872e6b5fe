package com.google.android.a.h;

/**
 * Stand-in for the media player's subtitle decoder (mangled names kept): a() takes a free input
 * buffer, a(Object) queues it, b() takes the next output, c() flushes, d() releases.
 */
public interface e_2 {
    Object a();

    void a(Object inputBuffer);

    Object b();

    void c();

    void d();
}
