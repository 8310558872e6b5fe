package com.google.firebase.messaging;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the push messaging client (mangled name kept): topics are kept, no server. */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final Set<String> topics = new LinkedHashSet<>();

    public static a_2 a() {
        return INSTANCE;
    }

    /** Subscribes to a topic; a "/topics/" prefix is dropped. */
    public synchronized void a(String topic) {
        topics.add(topic.startsWith("/topics/") ? topic.substring(8) : topic);
    }

    public synchronized Set<String> getTopics() {
        return new LinkedHashSet<>(topics);
    }
}
