/*
 * Stand-in for Realm's logger interface, which io.realm.internal.android.AndroidLogger implements
 * and io.realm.internal.log.RealmLog holds; see io.realm.Realm.
 */
package io.realm.internal.log;

public interface Logger {
    void w(String message);
}
