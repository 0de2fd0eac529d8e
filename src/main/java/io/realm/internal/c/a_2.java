package io.realm.internal.c;

import io.realm.internal.Table;
import io.realm.internal.d;
import io.realm.internal.i;
import io.realm.k;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 extends i {

    /**
     * Maps each schema class to the instance registered for it.
     */
    Map a = new HashMap();

    private i f(Class clazz) {
        i mediator = (i)this.a.get(clazz);
        if(mediator == null) {
            // Unregistered classes are rejected here instead of yielding null further down.
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        } else {
            return mediator;
        }
    }

    @Override
    public Table a(Class clazz, d sharedGroup) {
        return this.f(clazz).a(clazz, sharedGroup);
    }

    @Override
    public String a(Class fieldStr) {
        return this.f(fieldStr).a(fieldStr);
    }

    @Override
    public List a() {
        ArrayList classes = new ArrayList();

        // Combines the class lists of all registered instances.
        for(i mediator : (Collection<i>)this.a.values()) {
            classes.addAll(mediator.a());
        }

        return classes;
    }

    @Override
    public k b(Class clazz) {
        return this.f(clazz).b(clazz);
    }

    @Override
    public Map c(Class clazz) {
        return this.f(clazz).c(clazz);
    }

    @Override
    public void b(Class clazz, d sharedGroup) {
        this.f(clazz).b(clazz, sharedGroup);
    }

    public void a(i mediator) {
        for(Class clazz : (List<Class>)mediator.a()) {
            // A class already present is reassigned to the most recently registered instance.
            this.a.put(clazz, mediator);
        }

    }
}
