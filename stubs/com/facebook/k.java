package com.facebook;

import android.content.Context;

/** Stand-in for the analytics SDK's entry point (mangled name kept): it only keeps the context. */
public final class k {
    private static Context context;

    public static synchronized void a(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context f() {
        return context;
    }
}
