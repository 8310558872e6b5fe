/*
 * Reads sample buffers, decodes each one with a decoder made from the stream format, and passes
 * each result to an output callback once playback reaches its timestamp. Decoded entries wait in
 * the parallel arrays f and g, a five-slot ring with head h and size i. Each a(long, long) call
 * reads at most one buffer and delivers at most one entry. When e.c() is true after a read, k is
 * set, reading stops and u() returns true.
 */
package com.google.android.a.f;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.a.e_2;
import com.google.android.a.j_2;
import com.google.android.a.k_2;

import java.util.Arrays;

public final class f extends com.google.android.a.a_2 implements Handler.Callback {
    private int h;
    private int i;
    private b_2 j;
    private boolean k;
    private final a_2 b;
    private final Handler c;
    private final d a;
    private final k_2 d_4;
    private final e e;
    private final com.google.android.a.f.a_2[] f;
    private final long[] g;

    public f(a_2 output, Looper outputLooper) {
        this(output, outputLooper, d.a);
    }

    public f(a_2 output, Looper outputLooper, d decoderFactory) {
        super(4);
        this.b = com.google.android.a.k.a_2.a(output);
        // Without a looper there is no handler, so a(metadata) calls the output directly on the
        // rendering thread.
        this.c = outputLooper == null ? null : new Handler(outputLooper, this);
        this.a = com.google.android.a.k.a_2.a(decoderFactory);
        this.d_4 = new k_2();
        this.e = new e();
        this.f = new com.google.android.a.f.a_2[5];
        this.g = new long[5];
    }

    /**
     * Returns 3 when the factory accepts the format and 0 otherwise.
     */
    public int a(j_2 format) {
        return this.a.a(format) ? 3 : 0;
    }

    protected void a(j_2[] formats) {
        // Only the first format builds the decoder, and each call replaces the previous decoder.
        this.j = this.a.b(formats[0]);
    }

    protected void a(long positionUs, boolean joining) {
        // A position reset drops queued entries and clears k, so reading can start again.
        this.v();
        this.k = false;
    }

    public void a(long positionUs, long elapsedRealtimeUs) throws e_2 {
        // Reading pauses while all five slots are full, and resumes once the head entry is
        // delivered.
        if(!this.k && this.i < 5) {
            this.e.a();
            int result = this.a(this.d_4, this.e, false);
            if(result == BUFFER_READ) {
                if(this.e.c()) {
                    this.k = true;
                } else if(!this.e.d_()) {
                    this.e.d = this.d_4.a.w;
                    this.e.h();

                    try {
                        // Decoded metadata waits in a ring buffer of five entries until its time is reached
                        int index = (this.h + this.i) % 5;
                        // The new entry goes just past the tail and wraps around: h=3 and i=4 give
                        // slot (3+4)%5=2. If decoding throws c_2, i is not incremented and the
                        // error is rethrown as e_2.
                        this.f[index] = this.j.a(this.e);
                        this.g[index] = this.e.c;
                        ++this.i;
                    } catch (c_2 exception) {
                        throw e_2.a(exception, this.r());
                    }
                }
            }
        }

        // Only the head is tested, so an entry queued later with an earlier time waits behind it.
        if(this.i > 0 && this.g[this.h] <= positionUs) {
            this.a(this.f[this.h]);
            // Clearing the slot releases the delivered object, and h wraps, for example from 4
            // back to 0.
            this.f[this.h] = null;
            this.h = (this.h + 1) % 5;
            --this.i;
        }

    }

    protected void p() {
        this.v();
        this.j = null;
    }

    public boolean u() {
        return this.k;
    }

    public boolean t() {
        return true;
    }

    private void a(com.google.android.a.f.a_2 metadata) {
        if(this.c != null) {
            this.c.obtainMessage(0, metadata).sendToTarget();
        } else {
            this.b(metadata);
        }

    }

    private void v() {
        Arrays.fill(this.f, null);
        this.h = 0;
        this.i = 0;
    }

    /**
     * Only message code 0, which a(metadata) posts, is expected here.
     */
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                this.b((com.google.android.a.f.a_2) msg.obj);
                return true;
            default:
                throw new IllegalStateException();
        }
    }

    private void b(com.google.android.a.f.a_2 metadata) {
        this.b.a(metadata);
    }

    public interface a_2 {
        void a(com.google.android.a.f.a_2 metadata);
    }
}
