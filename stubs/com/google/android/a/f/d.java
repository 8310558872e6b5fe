package com.google.android.a.f;

import com.google.android.a.j_2;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;

/** Stand-in for the media player's metadata decoder factory (mangled names kept). */
public interface d {
    /** MIME type of the samples the default factory decodes: UTF-8 text. */
    String TEXT_METADATA = "application/x-text-metadata";

    /** The default factory: decodes a sample's bytes, as UTF-8 text, into one entry. */
    d a = new d() {
        @Override
        public boolean a(j_2 format) {
            return TEXT_METADATA.equals(format.mimeType);
        }

        @Override
        public b_2 b(j_2 format) {
            return buffer -> {
                try {
                    return new a_2(StandardCharsets.UTF_8.newDecoder().decode(buffer.b).toString());
                } catch (CharacterCodingException e) {
                    throw new c_2(e);
                }
            };
        }
    };

    boolean a(j_2 format);

    b_2 b(j_2 format);
}
