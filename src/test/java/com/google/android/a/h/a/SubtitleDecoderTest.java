/*
 * Exercises decoder through TextDecoder. queue fills an input from decoder.h() and hands it back
 * with decoder.b, decoder.a sets the position, and next drains outputs from decoder.g, describing
 * and releasing each one. The tests check the order and timing of outputs and how many inputs and
 * outputs can be held at once.
 */
package com.google.android.a.h.a;

import static org.junit.Assert.*;

import com.google.android.a.h.*;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Tests of the subtitle decoder base d; main runs the README's example. */
public class SubtitleDecoderTest {
    /** Decodes a sample's bytes as UTF-8 text; an empty sample has no subtitle. */
    static class TextDecoder extends d {
        private String text;

        @Override
        protected void a(h inputBuffer) {
            // Charset.decode reads the buffer's remaining bytes; the text is kept for e and f.
            text = StandardCharsets.UTF_8.decode(inputBuffer.b).toString();
        }

        @Override
        protected boolean e() {
            return !text.isEmpty();
        }

        @Override
        protected d_2 f() {
            // The local copy fixes this output's text, so a later call to a that replaces text
            // does not change it.
            String subtitle = text;
            return new d_2() {
                @Override
                public String toString() {
                    return subtitle;
                }
            };
        }
    }

    private final TextDecoder decoder = new TextDecoder();

    private void queue(long timeUs, int flags, String text) {
        h input = decoder.h();
        input.c = timeUs;
        input.b(flags);
        input.b.put(text.getBytes(StandardCharsets.UTF_8));
        input.h();
        decoder.b(input);
    }

    /** Takes the next output, describes it and releases it. */
    private String next() {
        i output = decoder.g();
        if (output == null) {
            return null;
        }
        String text = output.c() ? "end of stream" : output.c + " us \"" + output.subtitle + "\"";
        output.release();
        return text;
    }

    /** The example: buffers queued out of time order, outputs taken at two positions. */
    private List<String> example() {
        queue(300_000, 0, "third");
        queue(100_000, 0, "first");
        queue(200_000, h.DECODE_ONLY, "skipped");
        queue(150_000, 0, "second");
        queue(500_000, h.END_OF_STREAM, "");
        List<String> outputs = new ArrayList<>();
        // At 200,000 only the 100,000 and 150,000 buffers come out; the DECODE_ONLY buffer never
        // appears, and 300,000 and the end wait for 600,000.
        for (long position : new long[]{200_000, 600_000}) {
            decoder.a(position);
            for (String output; (output = next()) != null; ) {
                outputs.add("at " + position + " us: " + output);
            }
        }
        return outputs;
    }

    public static void main(String[] args) {
        new SubtitleDecoderTest().example().forEach(System.out::println);
    }

    @Test
    public void decodesInTimeOrderUpToThePosition() {
        assertEquals("[at 200000 us: 100000 us \"first\", at 200000 us: 150000 us \"second\", "
                + "at 600000 us: 300000 us \"third\", at 600000 us: end of stream]", example().toString());
    }

    @Test
    public void poolsRunOutUntilReleasedOrFlushed() {
        for (int n = 0; n < 10; n++) {
            queue(n, 0, "s" + n);
        }
        // Every queue call needs a non-null input and the eleventh is expected to be null, so
        // exactly ten inputs are available.
        assertNull(decoder.h());
        decoder.a(100);
        i first = decoder.g();
        assertEquals(1, decoder.g().c);
        // While the two taken outputs stay unreleased, no third is handed out until one of them is
        // released.
        assertNull(decoder.g());
        first.release();
        assertEquals("2 us \"s2\"", next());
        decoder.c();
        assertNotNull(decoder.h());
        assertNull(decoder.g());
    }
}
