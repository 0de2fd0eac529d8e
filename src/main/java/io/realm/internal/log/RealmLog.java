/*
 * Static registry of Logger instances: w hands each warning to every registered logger in the
 * order they were added, and the copy-on-write list lets add run safely while w iterates.
 */
package io.realm.internal.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RealmLog {

    private static final List loggers = new CopyOnWriteArrayList();

    public static void add(Logger logger) {
        if(logger == null) {
            throw new IllegalArgumentException("A non-null logger has to be provided");
        } else {
            loggers.add(logger);
        }
    }

    public static void w(String message) {
        for(int i = 0; i < loggers.size(); ++i) {
            ((Logger)loggers.get(i)).w(message);
        }

    }
}
