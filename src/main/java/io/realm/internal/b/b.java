package io.realm.internal.b;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class b {

    /**
     * Only ever appended to, so the indexed loop below stays in range while other threads register
     * loggers.
     */
    private static final List a = new CopyOnWriteArrayList();

    public static void a(a_2 logger) {
        if(logger == null) {
            throw new IllegalArgumentException("A non-null logger has to be provided");
        } else {
            // Registering the same logger twice makes it log each message twice.
            a.add(logger);
        }
    }

    public static void a(String message) {
        for(int i = 0; i < a.size(); ++i) {
            ((a_2)a.get(i)).a(message);
        }

    }
}
