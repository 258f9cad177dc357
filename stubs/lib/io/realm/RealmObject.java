// Stand-in for Realm's RealmObject (io.realm), not the real library: a plain base class without state.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
