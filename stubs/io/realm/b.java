/*
 * Stand-in for Realm (obfuscated as io.realm.b): its served builds need native libraries that
 * don't load under Robolectric. Objects live in memory for the life of the process, one store per
 * file name. Only the members this app calls.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b {
    private static final Map<String, b> stores = new HashMap<>();
    private static i defaultConfiguration;

    final List<k> objects = new ArrayList<>();

    /** Makes the configuration the default one. */
    public static synchronized void a(i configuration) {
        defaultConfiguration = configuration;
    }

    /** The Realm of the default configuration. */
    public static synchronized b a(Context context) {
        b realm = stores.get(defaultConfiguration.fileName);
        if (realm == null) {
            realm = new b();
            stores.put(defaultConfiguration.fileName, realm);
        }
        return realm;
    }

    /** Starts a query over the stored objects of the class. */
    public synchronized RealmQuery c(Class clazz) {
        List<k> matches = new ArrayList<>();
        for (k object : objects) {
            if (clazz.isInstance(object)) {
                matches.add(object);
            }
        }
        return new RealmQuery(clazz, matches);
    }

    /** Stores the object; it stays the stored one, so later changes to it are kept. */
    public synchronized void a(k object) {
        objects.add(object);
    }
}
