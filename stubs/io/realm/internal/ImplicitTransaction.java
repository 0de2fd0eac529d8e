/*
 * Stand-in for Realm's transaction that the mediators hand on to their tables; see io.realm.Realm.
 */
package io.realm.internal;

public class ImplicitTransaction {
}
