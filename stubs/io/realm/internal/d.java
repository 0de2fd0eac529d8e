/*
 * Stand-in for Realm's shared group (obfuscated as io.realm.internal.d); see io.realm.b. The
 * mediators only hand it on.
 */
package io.realm.internal;

public class d {
}
