/*
 * Stand-in for the query that io.realm.b.c(Class) starts (the code never names its class); see
 * io.realm.b.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

public class RealmQuery {
    private final Class clazz;
    private final List<k> matches;

    RealmQuery(Class clazz, List<k> matches) {
        this.clazz = clazz;
        this.matches = matches;
    }

    /** Keeps the objects whose field of that name equals the value. */
    public RealmQuery a(String fieldName, Object value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            for (Iterator<k> it = matches.iterator(); it.hasNext(); ) {
                if (!value.equals(field.get(it.next()))) {
                    it.remove();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.", e);
        }
        return this;
    }

    /** Finds all the objects kept. */
    public m a() {
        return new m(matches);
    }
}
