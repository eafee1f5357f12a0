// Stand-in for the Realm SDK: in-memory, only the members this app calls.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
