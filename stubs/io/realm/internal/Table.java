/*
 * Stand-in for Realm's native table; see io.realm.Realm. The mediators only hand it on.
 */
package io.realm.internal;

public class Table {
}
