// Stand-in for the Realm SDK: in-memory, only the members this app calls.
package io.realm.internal;

/** Marker for generated proxies; no class implements it in the in-memory stand-in. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
