/*
 * Stand-in for Realm's query results (obfuscated as io.realm.m); see io.realm.b.
 */
package io.realm;

import java.util.List;

public class m {
    private final List<k> objects;

    m(List<k> objects) {
        this.objects = objects;
    }

    public int size() {
        return objects.size();
    }

    public k a(int index) {
        return objects.get(index);
    }
}
