/*
 * Stand-in for Realm's RealmQuery (see Realm): conditions on the String fields of one class.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Field types are not checked when a condition is added: on a non-String field equalTo never
 * matches and contains fails with ClassCastException when the query runs, whereas Realm throws
 * IllegalArgumentException as the query is built.
 */
public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object value);
    }

    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        fields.add(fieldName);
        conditions.add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        return add(fieldName, new Condition() {
            public boolean matches(Object field) {
                return Objects.equals(field, value);
            }
        });
    }

    /** Substring match, case sensitive. */
    public RealmQuery<E> contains(String fieldName, final String value) {
        return add(fieldName, new Condition() {
            public boolean matches(Object field) {
                return field != null && ((String) field).contains(value);
            }
        });
    }

    /** An empty array matches nothing. */
    public RealmQuery<E> in(String fieldName, String[] values) {
        final List<String> list = Arrays.asList(values);
        return add(fieldName, new Condition() {
            public boolean matches(Object field) {
                return list.contains(field);
            }
        });
    }

    /** The first object of each distinct value of the field. */
    public RealmResults<E> distinct(String fieldName) {
        return new RealmResults<>(this, fieldName);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null);
    }

    public E findFirst() {
        List<E> rows = find(null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    List<E> find(String distinctField) {
        List<E> rows = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        for (Object row : Realm.table(clazz)) {
            boolean matches = true;
            for (int i = 0; i < conditions.size() && matches; i++) {
                matches = conditions.get(i).matches(value(row, fields.get(i)));
            }
            if (matches && (distinctField == null || seen.add(value(row, distinctField)))) rows.add(clazz.cast(row));
        }
        return rows;
    }
}
