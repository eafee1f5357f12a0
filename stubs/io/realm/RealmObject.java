// Stand-in for the Realm SDK: in-memory, only the members this app calls.
package io.realm;

/** Base class of the models kept in the in-memory store. */
public abstract class RealmObject {
}
