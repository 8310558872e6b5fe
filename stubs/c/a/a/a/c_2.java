package c.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the crash reporting SDK's kit registry (mangled names kept): the first registry
 * started stays, with its kits; nothing is reported.
 */
public class c_2 {
    private static c_2 instance;
    final List<i> kits = new ArrayList<>();
    boolean debuggable;

    /** Starts the registry with the given kits. */
    public static c_2 a(Context context, i... kits) {
        return a(new a_2(context).a(kits).a());
    }

    /** Starts the registry a builder made, unless one is already started. */
    public static synchronized c_2 a(c_2 registry) {
        if (instance == null) {
            instance = registry;
        }
        return instance;
    }

    /** Builder of the registry. */
    public static class a_2 {
        private final c_2 registry = new c_2();

        public a_2(Context context) {
        }

        public a_2 a(i[] kits) {
            registry.kits.addAll(Arrays.asList(kits));
            return this;
        }

        public a_2 a(boolean debuggable) {
            registry.debuggable = debuggable;
            return this;
        }

        public c_2 a() {
            return registry;
        }
    }
}
