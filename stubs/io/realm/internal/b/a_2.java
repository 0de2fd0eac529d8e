/*
 * Stand-in for Realm's logger interface (obfuscated as io.realm.internal.b.a), which
 * io.realm.internal.a.a_2 implements and io.realm.internal.b.b holds; see io.realm.b.
 */
package io.realm.internal.b;

public interface a_2 {
    void a(String message);
}
