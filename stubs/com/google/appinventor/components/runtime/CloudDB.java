// Stand-in for App Inventor's CloudDB, whose cloud service is not rebuilt: it keeps each project's
// values in a store shared by every CloudDB of this process, and fires the same events.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class CloudDB implements Component {
    // Project ID to its tags and values.
    private static final Map<String, Map<String, Object>> store = new HashMap<>();
    private static final Set<CloudDB> all = Collections.newSetFromMap(new WeakHashMap<>());
    private final Form form;
    private String projectID = "";

    public CloudDB(Form container) {
        form = container;
        all.add(this);
    }

    @Override
    public Form getDispatchDelegate() {
        return form;
    }

    public void ProjectID(String id) {
        projectID = id;
    }

    public void StoreValue(String tag, Object valueToStore) {
        store.computeIfAbsent(projectID, p -> new HashMap<>()).put(tag, valueToStore);
        for (CloudDB db : new ArrayList<>(all))
            if (db.projectID.equals(projectID))
                EventDispatcher.dispatchEvent(db, "DataChanged", tag, valueToStore);
    }

    public void GetValue(String tag, Object valueIfTagNotThere) {
        Map<String, Object> values = store.getOrDefault(projectID, Map.of());
        EventDispatcher.dispatchEvent(this, "GotValue", tag, values.getOrDefault(tag, valueIfTagNotThere));
    }
}
