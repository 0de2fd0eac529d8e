/*
 * Stand-in for Realm's query results; see io.realm.Realm.
 */
package io.realm;

import java.util.List;

public class RealmResults {
    private final List<RealmObject> objects;

    RealmResults(List<RealmObject> objects) {
        this.objects = objects;
    }

    /**
     * The size stays fixed, unlike Realm's live results, which follow later changes to the store.
     */
    public int size() {
        return objects.size();
    }

    public RealmObject get(int index) {
        return objects.get(index);
    }
}
