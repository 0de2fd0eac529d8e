/*
 * Stand-in for Realm's model base (obfuscated as io.realm.k). Realm's served builds need native
 * libraries that don't load under Robolectric; see io.realm.b.
 */
package io.realm;

public abstract class k {
}
