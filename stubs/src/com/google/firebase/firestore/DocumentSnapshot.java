// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Firebase SDK, not served here): one
// document's fields, mapped back to a model class through its no-arg constructor and its bean
// setters or public fields (fields the class has no way to take are skipped).
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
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
                boolean done = false;
                for (Method m : valueType.getMethods()) {
                    if (m.getName().equals(setter) && m.getParameterCount() == 1
                            && !Modifier.isStatic(m.getModifiers())) {
                        m.invoke(object, convert(e.getValue(), m.getParameterTypes()[0], name));
                        done = true;
                        break;
                    }
                }
                if (!done) {
                    try {
                        Field f = valueType.getField(name);
                        if (!Modifier.isStatic(f.getModifiers())) f.set(object, convert(e.getValue(), f.getType(), name));
                    } catch (NoSuchFieldException ignored) {
                        // No setter and no public field: the class does not take this field.
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize document " + mId + " to " + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type, String name) {
        if (value == null) {
            if (type.isPrimitive()) throw new RuntimeException("Field " + name + " is null but " + type + " is primitive");
            return null;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
        }
        if (type == boolean.class && value instanceof Boolean) return value;
        if (type.isInstance(value)) return value;
        throw new RuntimeException("Field " + name + " holds " + value.getClass().getName() + ", not " + type.getName());
    }
}
