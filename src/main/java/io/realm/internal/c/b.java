package io.realm.internal.c;

import io.realm.internal.Table;
import io.realm.internal.d;
import io.realm.internal.i;
import io.realm.k;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class b extends i {

    private i a;
    /**
     * Only allowed classes that the wrapped instance also lists; the rest are dropped and
     * duplicates collapse.
     */
    private Set b = new HashSet();

    public b(i mediator, Collection allowedClasses) {
        this.a = mediator;
        // With a null wrapped instance the set stays empty, so every call below throws.
        if(mediator != null) {
            List includedClasses = mediator.a();
            for(Class clazz : (Collection<Class>)allowedClasses) {
                if(includedClasses.contains(clazz)) {
                    this.b.add(clazz);
                }
            }
        }

    }

    private void f(Class clazz) {
        // Checked before delegating, so a class the wrapped instance knows but that was not
        // allowed is still refused.
        if(!this.b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }

    @Override
    public Table a(Class clazz, d sharedGroup) {
        this.f(clazz);
        return this.a.a(clazz, sharedGroup);
    }

    @Override
    public String a(Class fieldStr) {
        this.f(fieldStr);
        return this.a.a(fieldStr);
    }

    @Override
    public List a() {
        // A copy in HashSet order: callers cannot alter the allowed set and get no fixed order.
        return new ArrayList(this.b);
    }

    @Override
    public k b(Class clazz) {
        this.f(clazz);
        return this.a.b(clazz);
    }

    @Override
    public void b(Class clazz, d sharedGroup) {
        this.f(clazz);
        this.a.b(clazz, sharedGroup);
    }

    @Override
    public Map c(Class clazz) {
        this.f(clazz);
        return this.a.c(clazz);
    }
}
