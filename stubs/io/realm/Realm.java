/*
 * Stand-in for Realm: its served builds need native libraries that don't load under Robolectric.
 * Objects live in memory for the life of the process, one store per file name. Only the members
 * this app calls.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Realm> stores = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    final List<RealmObject> objects = new ArrayList<>();

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** The Realm of the default configuration. */
    public static synchronized Realm getInstance(Context context) {
        Realm realm = stores.get(defaultConfiguration.name);
        if (realm == null) {
            realm = new Realm();
            stores.put(defaultConfiguration.name, realm);
        }
        return realm;
    }

    /** Starts a query over the stored objects of the class. */
    public synchronized RealmQuery where(Class clazz) {
        List<RealmObject> matches = new ArrayList<>();
        for (RealmObject object : objects) {
            if (clazz.isInstance(object)) {
                matches.add(object);
            }
        }
        return new RealmQuery(clazz, matches);
    }

    /** Stores the object and hands it back; it stays the stored one, so later changes are kept. */
    public synchronized <E extends RealmObject> E copyToRealm(E object) {
        // Unlike Realm, which throws outside a write transaction and returns a managed copy, this
        // stores the object itself.
        objects.add(object);
        return object;
    }
}
