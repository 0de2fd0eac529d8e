/*
 * Routes each schema operation to the mediator that registered the model class, so several
 * mediators act as one schema. addMediator has to run before use. A class that no added mediator
 * listed makes every per-class call throw IllegalArgumentException.
 */
package io.realm.internal.modules;

import io.realm.RealmObject;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompositeMediator extends RealmProxyMediator {

    /**
     * Model class to the mediator that listed it.
     */
    Map mediators = new HashMap();

    /**
     * Shared lookup for every per-class method, so all of them refuse unknown classes with the
     * same message.
     */
    private RealmProxyMediator getMediator(Class clazz) {
        RealmProxyMediator mediator = (RealmProxyMediator)this.mediators.get(clazz);
        if(mediator == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        } else {
            return mediator;
        }
    }

    @Override
    public Table createTable(Class clazz, ImplicitTransaction transaction) {
        return this.getMediator(clazz).createTable(clazz, transaction);
    }

    @Override
    public String getTableName(Class clazz) {
        return this.getMediator(clazz).getTableName(clazz);
    }

    @Override
    public List getModelClasses() {
        // Gathers the class lists of the mediators held as map values; with two mediators of one
        // class each, the result has two classes.
        ArrayList classes = new ArrayList();

        for(RealmProxyMediator mediator : (Collection<RealmProxyMediator>)this.mediators.values()) {
            classes.addAll(mediator.getModelClasses());
        }

        return classes;
    }

    @Override
    public RealmObject newInstance(Class clazz) {
        return this.getMediator(clazz).newInstance(clazz);
    }

    @Override
    public Map getColumnIndices(Class clazz) {
        return this.getMediator(clazz).getColumnIndices(clazz);
    }

    @Override
    public void validateTable(Class clazz, ImplicitTransaction transaction) {
        this.getMediator(clazz).validateTable(clazz, transaction);
    }

    public void addMediator(RealmProxyMediator mediator) {
        for(Class clazz : (List<Class>)mediator.getModelClasses()) {
            // If two mediators list the same class, the later call wins, since put replaces the
            // earlier entry.
            this.mediators.put(clazz, mediator);
        }

    }
}
