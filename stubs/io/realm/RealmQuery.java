/*
 * Stand-in for the query that Realm.where(Class) starts; see io.realm.Realm.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class RealmQuery {
    private final Class clazz;
    private final List<RealmObject> matches;

    RealmQuery(Class clazz, List<RealmObject> matches) {
        this.clazz = clazz;
        this.matches = matches;
    }

    /** Keeps the objects whose field of that name equals the value. */
    public RealmQuery equalTo(String fieldName, Object value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            for (Iterator<RealmObject> it = matches.iterator(); it.hasNext(); ) {
                if (!value.equals(field.get(it.next()))) {
                    it.remove();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.", e);
        }
        return this;
    }

    /**
     * Holds only objects picked when where ran, unlike Realm, whose query reads the store when it
     * runs.
     */
    public RealmResults findAll() {
        return new RealmResults(matches);
    }
}
