// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate, served only as an Android AAR with native
// code that cannot run here): the groups of each user, kept in memory for the life of the
// process; loadAllGroups brings the logged-in user's into memory. addGroup is this stand-in's own:
// it is how a user comes to be in a group (from the server stand-in or a test).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    private final EMClient client;
    private final Map<String, Map<String, EMGroup>> stored = new HashMap<>();
    private final Map<String, EMGroup> loaded = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    /**
     * Brings the logged-in user's groups into memory; nothing without a login.
     */
    public synchronized void loadAllGroups() {
        loaded.clear();
        String user = client.getCurrentUser();
        if (user != null && stored.containsKey(user)) {
            loaded.putAll(stored.get(user));
        }
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(loaded.values());
    }

    /**
     * Puts the logged-in user into group; it does nothing before login.
     */
    public synchronized void addGroup(EMGroup group) {
        String user = client.getCurrentUser();
        if (user == null || group == null) {
            return;
        }
        Map<String, EMGroup> groups = stored.get(user);
        if (groups == null) {
            groups = new LinkedHashMap<>();
            stored.put(user, groups);
        }
        groups.put(group.getGroupId(), group);
        loaded.put(group.getGroupId(), group);
    }

    /** Empties the in-memory view on logout; the stored groups stay. */
    synchronized void clearLoaded() {
        loaded.clear();
    }
}
