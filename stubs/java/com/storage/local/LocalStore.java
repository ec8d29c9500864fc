// Stand-in for com.storage.local.LocalStore, a key-value store of unknown origin that no registry serves. The app
// reads from it the same keys it writes with Hawk (e.g. the signed-in user's UserBean), so it reads Hawk's store.
package com.storage.local;

import com.orhanobut.hawk.Hawk;

public final class LocalStore {

    private LocalStore() {
    }

    /**
     * The value stored under key, or null when there is none.
     */
    public static Object get(String key) {
        return Hawk.get(key);
    }
}
