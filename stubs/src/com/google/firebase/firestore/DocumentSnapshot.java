// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Firebase SDK, not served here): one
// document's fields, mapped back to a model class through its no-arg constructor and its bean
// setters (fields the class has no setter for are skipped).
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DocumentSnapshot {

    private final String mId;
    private final Map<String, Object> mFields;

    DocumentSnapshot(String id, Map<String, Object> fields) {
        mId = id;
        mFields = fields;
    }

    Map<String, Object> fields() {
        return mFields;
    }

    public <T> T toObject(Class<T> valueType) {
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> e : mFields.entrySet()) {
                String name = e.getKey();
                String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                for (Method m : valueType.getMethods()) {
                    if (m.getName().equals(setter) && m.getParameterCount() == 1
                            && !Modifier.isStatic(m.getModifiers())) {
                        m.invoke(object, convert(e.getValue(), m.getParameterTypes()[0], name));
                        break;
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize document " + mId + " to " + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type, String name) {
        // A value passes only if it already has the setter's type, with no number conversion, so a
        // stored Long fails an int setter, whereas Firestore's mapper converts between number
        // types.
        if (value == null || type.isInstance(value)) return value;
        throw new RuntimeException("Field " + name + " holds " + value.getClass().getName() + ", not " + type.getName());
    }
}
