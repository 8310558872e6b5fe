package com.google.android.a.h.a;

import com.google.android.a.h.i;

/** Stand-in for the output buffer the subtitle decoder base d creates: released, it goes back to d. */
final class e extends i {
    private final d owner;

    e(d owner) {
        this.owner = owner;
    }

    @Override
    public void release() {
        owner.a(this);
    }
}
