// Stand-in for App Inventor's EventDispatcher: hands a component's events to the handlers its Form registered.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class EventDispatcher {
    // Each form's registered (component name, event name) pairs.
    private static final Map<Form, List<String[]>> registry = new WeakHashMap<>();

    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        registry.computeIfAbsent(form, f -> new ArrayList<>()).add(new String[] { componentName, eventName });
    }

    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        Form form = component.getDispatchDelegate();
        boolean handled = false;
        for (String[] pair : registry.getOrDefault(form, List.of()))
            if (pair[1].equals(eventName) && form.dispatchEvent(component, pair[0], eventName, args))
                handled = true;
        form.dispatchGenericEvent(component, eventName, !handled, args);
        return handled;
    }
}
