/*
 * Stand-in for Realm's proxy mediator base, which io.realm.internal.modules.CompositeMediator and
 * FilterableMediator extend; see io.realm.Realm. Only its abstract members.
 */
package io.realm.internal;

import io.realm.RealmObject;

import java.util.List;
import java.util.Map;

public abstract class RealmProxyMediator {
    public abstract Table createTable(Class clazz, ImplicitTransaction transaction);

    public abstract String getTableName(Class clazz);

    public abstract List getModelClasses();

    public abstract RealmObject newInstance(Class clazz);

    public abstract Map getColumnIndices(Class clazz);

    public abstract void validateTable(Class clazz, ImplicitTransaction transaction);
}
