// Stand-in for Realm's RealmModel (io.realm), not the real library: marks a class the stand-in Realm stores.
package io.realm;

public interface RealmModel {
}
