// Stand-in for Realm's RealmResults (io.realm), not the real library: a detached list of copies.
package io.realm;

import java.util.ArrayList;

/**
 * This accepts add, unlike Realm's RealmResults, which throws UnsupportedOperationException.
 */
public class RealmResults<E> extends ArrayList<E> {
    RealmResults() {
    }
}
