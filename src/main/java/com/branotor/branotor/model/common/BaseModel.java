package com.branotor.branotor.model.common;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Root of every model. It holds no instance state, so Gson sends only the subclasses' fields. Each
 * model registers itself once when it loads; the registry keeps the reflected properties of the
 * class for key-value access.
 */
public class BaseModel implements Serializable, Cloneable {

    private static final HashMap<Class<?>, Reflection> Registrar = new HashMap<>();

    public BaseModel() {
    }

    /**
     * Registering a class again keeps its first entry.
     */
    public static void Register(Class<?> cls) {
        reflectForClass(cls);
    }

    public static synchronized Reflection reflectForClass(Class<?> cls) {
        Reflection reflection = Registrar.get(cls);
        if (reflection == null) {
            reflection = new Reflection(cls);
            Registrar.put(cls, reflection);
        }
        return reflection;
    }

    /**
     * The instance fields of a class and its superclasses, in declaration order from the class
     * itself upwards. A field hidden by a subclass field of the same name is left out.
     */
    public static class Reflection {
        private final LinkedHashMap<String, Field> fields = new LinkedHashMap<>();
        private final LinkedHashMap<String, String> propertyTypeNames = new LinkedHashMap<>();

        Reflection(Class<?> cls) {
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || fields.containsKey(field.getName()))
                        continue;
                    field.setAccessible(true);
                    fields.put(field.getName(), field);
                    propertyTypeNames.put(field.getName(), field.getType().getName());
                }
            }
        }

        /**
         * Property name to the name of its type.
         */
        public Map<String, String> getPropertyTypeNames() {
            return propertyTypeNames;
        }

        Object valueForKey(Object object, String key) {
            Field field = fields.get(key);
            if (field == null) return null;
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                return null;
            }
        }
    }

    /**
     * Null when the class has no property of that name.
     */
    public Object valueForKey(String key) {
        return reflectForClass(getClass()).valueForKey(this, key);
    }

    /**
     * A deep copy made through JSON, so transient fields are not copied and start from their
     * initial values.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy(this);
    }

    @SuppressWarnings("unchecked")
    private static <T extends BaseModel> T copy(T model) {
        Gson gson = new Gson();
        return (T) gson.fromJson(gson.toJson(model), model.getClass());
    }

    /**
     * A new list of deep copies; null elements stay null. A null list gives an empty one.
     */
    public static <T extends BaseModel> ArrayList<T> cloneArray(ArrayList<T> array) {
        ArrayList<T> clones = new ArrayList<>();
        if (array == null) return clones;
        for (T element : array) {
            clones.add(element == null ? null : copy(element));
        }
        return clones;
    }

    /**
     * The first element whose property key equals value, or null.
     */
    public static <T> T elementInArray(ArrayList<T> array, Class<T> cls, String key, Object value) {
        if (array == null) return null;
        Reflection reflection = reflectForClass(cls);
        for (T element : array) {
            if (element != null && Objects.equals(reflection.valueForKey(element, key), value)) return element;
        }
        return null;
    }
}
