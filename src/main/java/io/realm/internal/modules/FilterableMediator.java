/*
 * Wraps one mediator so that only a chosen subset of its model classes is visible. The constructor
 * keeps only the requested classes that the wrapped mediator also lists. Each per-class call
 * checks that set first, throws IllegalArgumentException for any other class, and otherwise passes
 * the call through unchanged.
 */
package io.realm.internal.modules;

import io.realm.RealmObject;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterableMediator extends RealmProxyMediator {

    private RealmProxyMediator originalMediator;
    private Set allowedClasses = new HashSet();

    public FilterableMediator(RealmProxyMediator mediator, Collection allowedClasses) {
        this.originalMediator = mediator;
        // With a null mediator the allowed set stays empty, so every per-class call throws before
        // the null is used, and getModelClasses returns an empty list.
        if(mediator != null) {
            List includedClasses = mediator.getModelClasses();
            for(Class clazz : (Collection<Class>)allowedClasses) {
                // Example: the wrapped mediator lists AppInfo and Note, and Note and Photo are
                // requested, so only Note is kept; AppInfo was not asked for and Photo is unknown
                // to the wrapped one.
                if(includedClasses.contains(clazz)) {
                    this.allowedClasses.add(clazz);
                }
            }
        }

    }

    private void checkSchemaHasClass(Class clazz) {
        // Same message text as CompositeMediator gives, so callers see one refusal either way.
        if(!this.allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    @Override
    public Table createTable(Class clazz, ImplicitTransaction transaction) {
        this.checkSchemaHasClass(clazz);
        return this.originalMediator.createTable(clazz, transaction);
    }

    @Override
    public String getTableName(Class clazz) {
        this.checkSchemaHasClass(clazz);
        return this.originalMediator.getTableName(clazz);
    }

    @Override
    public List getModelClasses() {
        // A fresh list on each call, so changing it leaves the allowed set alone; its order
        // follows the HashSet.
        return new ArrayList(this.allowedClasses);
    }

    @Override
    public RealmObject newInstance(Class clazz) {
        this.checkSchemaHasClass(clazz);
        return this.originalMediator.newInstance(clazz);
    }

    @Override
    public void validateTable(Class clazz, ImplicitTransaction transaction) {
        this.checkSchemaHasClass(clazz);
        this.originalMediator.validateTable(clazz, transaction);
    }

    @Override
    public Map getColumnIndices(Class clazz) {
        this.checkSchemaHasClass(clazz);
        return this.originalMediator.getColumnIndices(clazz);
    }
}
