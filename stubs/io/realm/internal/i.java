/*
 * Stand-in for Realm's proxy mediator base (obfuscated as io.realm.internal.i), which
 * io.realm.internal.c.a_2 and c.b extend; see io.realm.b. Only its abstract members.
 */
package io.realm.internal;

import io.realm.k;

import java.util.List;
import java.util.Map;

public abstract class i {
    /** The table of a model class. */
    public abstract Table a(Class clazz, d sharedGroup);

    /** The table name of a model class. */
    public abstract String a(Class clazz);

    /** The model classes this mediator knows. */
    public abstract List a();

    /** A new object of a model class. */
    public abstract k b(Class clazz);

    /** The columns of a model class. */
    public abstract Map c(Class clazz);

    /** Checks the table of a model class. */
    public abstract void b(Class clazz, d sharedGroup);
}
