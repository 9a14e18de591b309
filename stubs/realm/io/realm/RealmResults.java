/*
 * Stand-in for Realm's RealmResults (see Realm): a live list, whose content follows later commits.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmQuery<E> query;
    private final String distinctField;
    private List<E> rows;
    private int version;

    RealmResults(RealmQuery<E> query, String distinctField) {
        this.query = query;
        this.distinctField = distinctField;
    }

    private List<E> rows() {
        if (rows == null || version != Realm.version) {
            rows = query.find(distinctField);
            version = Realm.version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }
}
