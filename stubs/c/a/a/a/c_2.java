package c.a.a.a;

import android.content.Context;

/**
 * Stand-in for the crash reporting SDK's kit registry (mangled names kept): the first registry
 * started stays; nothing is collected or reported.
 */
public class c_2 {
    private static c_2 instance;

    public static c_2 a(Context context, i... kits) {
        return a(new a_2(context).a(kits).a());
    }

    public static synchronized c_2 a(c_2 registry) {
        if (instance == null) {
            instance = registry;
        }
        return instance;
    }

    public static class a_2 {
        public a_2(Context context) {
        }

        /**
         * Kits are dropped here; the real SDK initializes each one.
         */
        public a_2 a(i[] kits) {
            return this;
        }

        public a_2 a(boolean debuggable) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
