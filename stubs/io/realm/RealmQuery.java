// Stand-in for the Realm SDK: in-memory, only the members this app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/** Filters and sorts the stored instances of one class by reading their private fields. */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<String> equalFields = new ArrayList<>();
    private final List<String> equalValues = new ArrayList<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        findField(fieldName);
        equalFields.add(fieldName);
        equalValues.add(value);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        findField(fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E object : Realm.snapshot(clazz)) {
            if (matches(object)) {
                matches.add(object);
            }
        }
        if (sortField != null) {
            final String field = sortField;
            Comparator<E> comparator = (a, b) -> compareValues(readField(a, field), readField(b, field));
            if (sortOrder == Sort.DESCENDING) {
                comparator = comparator.reversed();
            }
            Collections.sort(matches, comparator);
        }
        return new RealmResults<>(clazz, matches);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private boolean matches(E object) {
        for (int i = 0; i < equalFields.size(); i++) {
            if (!Objects.equals(readField(object, equalFields.get(i)), equalValues.get(i))) {
                return false;
            }
        }
        return true;
    }

    /** Nulls first, then the values' natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }

    private Object readField(Object object, String fieldName) {
        try {
            return findField(fieldName).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read field " + fieldName, e);
        }
    }

    private Field findField(String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // keep walking up
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + clazz.getName());
    }
}
