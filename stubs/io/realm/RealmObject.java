/*
 * Stand-in for Realm's model base; see io.realm.Realm.
 */
package io.realm;

public abstract class RealmObject {
}
