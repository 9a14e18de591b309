/*
 * Stand-in for Realm (io.realm), whose Android library can't run here: a small object store kept in
 * memory, saved as JSON to default.realm in the app's files folder at each commit and read back by
 * init(). Only the members the app calls.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm {

    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    /** Raised at each commit, so that results know to read the store again. */
    static int version;
    /** Run after each commit: the adapters built with autoUpdate. */
    static final Set<Runnable> listeners = new LinkedHashSet<>();
    private static File file;
    private static boolean inTransaction;

    /** Opens the store of this app, as saved by its last commit. */
    public static void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
        tables.clear();
        listeners.clear();
        version++;
        if (!file.exists()) return;
        try (Reader reader = new FileReader(file)) {
            for (Map.Entry<String, JsonElement> table : GSON.fromJson(reader, JsonObject.class).entrySet()) {
                Class<?> type = Class.forName(table.getKey());
                List<Object> rows = new ArrayList<>();
                for (JsonElement row : table.getValue().getAsJsonArray()) rows.add(GSON.fromJson(row, type));
                tables.put(type, rows);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Can't read " + file, e);
        }
    }

    /** Every instance works on the one store that init() opened. */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    static List<Object> table(Class<?> type) {
        List<Object> rows = tables.get(type);
        if (rows == null) tables.put(type, rows = new ArrayList<>());
        return rows;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
        version++;
        JsonObject saved = new JsonObject();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            saved.add(table.getKey().getName(), GSON.toJsonTree(table.getValue()));
        }
        try (Writer writer = new FileWriter(file)) {
            GSON.toJson(saved, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Can't write " + file, e);
        }
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }

    /** The store is shared, so every instance is always up to date. */
    public void refresh() {
    }

    private static void checkInTransaction() {
        if (!inTransaction) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        table(object.getClass()).add(object);
        return object;
    }

    /** Inserts the object, or replaces the stored one that has the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        Field key = null;
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) key = field;
        }
        if (key == null) throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key.");
        List<Object> rows = table(object.getClass());
        Object id = RealmQuery.value(object, key.getName());
        for (int i = 0; i < rows.size(); i++) {
            if (Objects.equals(RealmQuery.value(rows.get(i), key.getName()), id)) {
                rows.set(i, object);
                return object;
            }
        }
        rows.add(object);
        return object;
    }

    /** json is an array of objects in the class's field names. */
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, String json) {
        List<E> objects = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        for (E object : objects) copyToRealmOrUpdate(object);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        table(clazz).clear();
    }
}
