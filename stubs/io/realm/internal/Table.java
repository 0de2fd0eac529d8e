/*
 * Stand-in for Realm's native table (io.realm.internal.Table); see io.realm.b. The mediators only
 * hand it on.
 */
package io.realm.internal;

public class Table {
}
