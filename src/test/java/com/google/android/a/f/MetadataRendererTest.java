/*
 * Drives renderer through a fake sample source and records what reaches its listener, labelled
 * with the position of the render call. JUnit makes a new instance per test, so received and
 * renderer start empty each time. position is also reused as a plain call counter where the order
 * of delivery matters.
 */
package com.google.android.a.f;

import static org.junit.Assert.*;

import com.google.android.a.e_2;
import com.google.android.a.j_2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Tests of the metadata renderer f; main runs the README's example. */
public class MetadataRendererTest {
    static final j_2 FORMAT = new j_2(d.TEXT_METADATA, 0);

    /** Reads the format first, then each sample (time in us, text), then the end of the stream. */
    static com.google.android.a.a_2.SampleSource source(long[] times, String... samples) {
        // A one-element array lets the lambda advance its counter. Call 0 reports FORMAT_READ,
        // calls 1 to n fill samples, call n + 1 flags e.END_OF_STREAM, and later calls report
        // NOTHING_READ.
        int[] next = {-1};
        return (holder, buffer, formatRequired) -> {
            holder.a = FORMAT;
            if (++next[0] == 0 || next[0] > times.length + 1) {
                return next[0] == 0 ? com.google.android.a.a_2.FORMAT_READ : com.google.android.a.a_2.NOTHING_READ;
            }
            if (next[0] > times.length) {
                buffer.b(e.END_OF_STREAM);
            } else {
                buffer.c = times[next[0] - 1];
                buffer.b.put(samples[next[0] - 1].getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            }
            return com.google.android.a.a_2.BUFFER_READ;
        };
    }

    private final List<String> received = new ArrayList<>();
    private long position;
    private final f renderer = new f(metadata -> received.add(position + " us: " + metadata.text), null);

    /** The example: a render loop every 100 ms of playback over samples at several times. */
    private List<String> example() throws e_2 {
        // The expected list shows one entry per call, none before its time: 150,000 and 160,000
        // come out at 200,000 and 300,000, and 420,000 at 500,000.
        renderer.enable(0, new j_2[]{FORMAT}, source(new long[]{0, 150_000, 160_000, 420_000, 800_000},
                "title=Intro", "artist=Band", "chapter=1", "chapter=2", "title=Outro"), 0);
        for (position = 0; position <= 1_000_000; position += 100_000) {
            renderer.a(position, 0);
        }
        return received;
    }

    public static void main(String[] args) throws Exception {
        new MetadataRendererTest().example().forEach(System.out::println);
    }

    @Test
    public void deliversEachEntryAtOrAfterItsTimeOneACall() throws Exception {
        assertEquals("[100000 us: title=Intro, 200000 us: artist=Band, 300000 us: chapter=1, 500000 us: chapter=2, "
                + "800000 us: title=Outro]", example().toString());
        assertTrue(renderer.u());
    }

    @Test
    public void holdsFiveEntriesAtOnceAndLosesNone() throws Exception {
        renderer.enable(3, new j_2[]{FORMAT}, source(new long[]{150_000, 150_001, 150_002, 150_003, 150_004, 150_005, 150_006},
                "a", "b", "c", "d", "e", "f", "g"), 0);
        for (int i = 0; i < 10; i++) {
            renderer.a(149_999, 0);
        }
        assertTrue(received.isEmpty());
        // Here position counts the 20 calls, so the labels 0 to 6 show that one entry came out per
        // call, in queue order.
        for (position = 0; position < 20; position++) {
            renderer.a(150_006, 0);
        }
        // Only five wait at once, yet none is lost and the order stays.
        assertEquals("[0 us: a, 1 us: b, 2 us: c, 3 us: d, 4 us: e, 5 us: f, 6 us: g]", received.toString());
    }

    @Test
    public void aSampleThatDoesNotDecodeIsAPlaybackErrorOfThisRenderer() {
        renderer.enable(3, new j_2[]{FORMAT}, source(new long[]{0}, "\u00ff"), 0);
        try {
            // The error may come on either call; reaching fail means neither threw.
            renderer.a(0, 0);
            renderer.a(0, 0);
            fail();
        } catch (e_2 e) {
            assertEquals(3, e.rendererIndex);
            assertTrue(e.getCause() instanceof c_2);
        }
    }
}
