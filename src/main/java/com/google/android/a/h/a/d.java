/*
 * Base for a decoder that lends input buffers h from a pool of ten, queues the filled ones in a
 * TreeSet, and emits results into a pool of two output buffers i. Callers set the position with
 * a(long), take an input with h(), return it through b(h), and poll g() for output. Subclasses
 * consume inputs in a(h), report readiness in e() and build the result in f(). a(i) returns output
 * buffers to the pool.
 */
package com.google.android.a.h.a;

import com.google.android.a.h.d_2;
import com.google.android.a.h.e_2;
import com.google.android.a.h.h;
import com.google.android.a.h.i;

import java.util.LinkedList;
import java.util.TreeSet;

abstract class d implements e_2 {
    /**
     * g() consumes only inputs whose c is at most this position.
     */
    private long e;
    private final LinkedList<h> a;
    private final LinkedList<i> b;
    private final TreeSet<h> c;
    /**
     * The input currently lent out; h() lends at most one at a time.
     */
    private h d;

    @Override
    public Object a() {
        return this.h();
    }

    @Override
    public void a(Object inputBuffer) {
        this.b((h)inputBuffer);
    }

    @Override
    public Object b() {
        return this.g();
    }

    public d() {
        this.a = new LinkedList<>();

        int count;
        for(count = 0; count < 10; ++count) {
            this.a.add(new h());
        }

        this.b = new LinkedList<>();

        for(count = 0; count < 2; ++count) {
            this.b.add(new e(this));
        }

        this.c = new TreeSet<>();
    }

    public void a(long positionUs) {
        this.e = positionUs;
    }

    public h h() {
        com.google.android.a.k.a_2.b(this.d == null);
        // With the pool empty this returns null and d stays null.
        return this.a.isEmpty()?null:(this.d = this.a.pollFirst());
    }

    public void b(h inputBuffer) {
        com.google.android.a.k.a_2.a(inputBuffer != null);
        com.google.android.a.k.a_2.a(inputBuffer == this.d);
        // Inputs whose d_() is true go back to the pool without being queued.
        if(inputBuffer.d_()) {
            this.c(inputBuffer);
        } else {
            this.c.add(inputBuffer);
        }

        this.d = null;
    }

    public i g() {
        // With no free output buffer, nothing is consumed from the queue.
        if(this.b.isEmpty()) {
            return null;
        } else {
            // Inputs are taken in TreeSet order while their c is at most e. For example, with
            // e=1000 and queued c values 500 and 1500, only 500 is processed in this call.
            while(!this.c.isEmpty() && this.c.first().c <= this.e) {
                h oldBuffer = this.c.pollFirst();
                // A c() input ends the scan with an output flagged 4, skipping subclass decoding.
                if(oldBuffer.c()) {
                    i outputBuffer = this.b.pollFirst();
                    outputBuffer.b(4);
                    this.c(oldBuffer);
                    return outputBuffer;
                }

                this.a(oldBuffer);
                if(this.e()) {
                    d_2 subtitle = this.f();
                    // Even when e() is true, an input whose d_() is true produces no output and is
                    // recycled, and the loop goes on.
                    if(!oldBuffer.d_()) {
                        i outputBuffer = this.b.pollFirst();
                        outputBuffer.a(oldBuffer.c, subtitle, Long.MAX_VALUE);
                        this.c(oldBuffer);
                        return outputBuffer;
                    }
                }

                this.c(oldBuffer);
            }

            return null;
        }
    }

    private void c(h inputBuffer) {
        inputBuffer.a();
        this.a.add(inputBuffer);
    }

    protected void a(i outputBuffer) {
        outputBuffer.a();
        this.b.add(outputBuffer);
    }

    @Override
    public void c() {
        // Position returns to 0 and every queued and lent input goes back to the pool; outputs
        // already handed out are not reclaimed here.
        this.e = 0L;

        while(!this.c.isEmpty()) {
            this.c(this.c.pollFirst());
        }

        if(this.d != null) {
            this.c(this.d);
            this.d = null;
        }

    }

    @Override
    public void d() {
    }

    protected abstract void a(h inputBuffer);

    protected abstract boolean e();

    protected abstract d_2 f();
}
