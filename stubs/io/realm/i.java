/*
 * Stand-in for Realm's configuration builder (obfuscated as io.realm.i); see io.realm.b. It keeps
 * the file name, which picks the store; b() hands back the built configuration, which is this
 * builder itself.
 */
package io.realm;

import android.content.Context;

public class i {
    String fileName = "default.realm";

    public i(Context context) {
    }

    /** The file name. */
    public i a(String fileName) {
        this.fileName = fileName;
        return this;
    }

    /** The schema version; the in-memory store has only one schema. */
    public i a(long schemaVersion) {
        return this;
    }

    /** Deletes the store when a migration is needed; the in-memory store never needs one. */
    public i a() {
        return this;
    }

    /** Builds the configuration. */
    public i b() {
        return this;
    }
}
