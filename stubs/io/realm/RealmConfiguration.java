/*
 * Stand-in for Realm's configuration and its builder; see io.realm.Realm. It keeps the file name,
 * which picks the store.
 */
package io.realm;

import android.content.Context;

public class RealmConfiguration {
    final String name;

    RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder(Context context) {
        }

        public Builder name(String name) {
            // Null or empty names pass here; Realm throws on them.
            this.name = name;
            return this;
        }

        /** The in-memory store has only one schema. */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        /** The in-memory store never needs a migration. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
