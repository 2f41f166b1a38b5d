// The stand-in for the app's server: its data, in memory while it runs, started from seed.json.
package server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of records by id, each record a plain map of the fields that the app's beans read. The
 * seed holds a list of records for each table that the app can't fill itself; every other table
 * starts empty. Areas share tables by name (users, sessions, clips, articles, comments, ...).
 */
public class Store {

    final Map<String, Map<String, Map<String, Object>>> tables =
            new HashMap<String, Map<String, Map<String, Object>>>();
    /** Uploaded bytes (and the seed's images) by name, served at /files/{name} and /img/{name}. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private long nextId = 1000;

    Store(File seed) throws IOException {
        Map<String, List<Map<String, Object>>> lists = Server.JSON.readValue(seed,
                new TypeReference<LinkedHashMap<String, List<Map<String, Object>>>>() {
                });
        for (Map.Entry<String, List<Map<String, Object>>> entry : lists.entrySet()) {
            for (Map<String, Object> record : entry.getValue()) {
                insert(entry.getKey(), new LinkedHashMap<String, Object>(record));
            }
        }
        // the seed's images (img/ beside it: the headlines' placeholders), by their names less .png
        File[] images = new File(seed.getAbsoluteFile().getParentFile(), "img").listFiles();
        for (File image : images == null ? new File[0] : images) {
            files.put(image.getName().replaceFirst("\\.png$", ""), Files.readAllBytes(image.toPath()));
        }
    }

    public Map<String, Map<String, Object>> table(String name) {
        Map<String, Map<String, Object>> table = tables.get(name);
        if (table == null) {
            table = new LinkedHashMap<String, Map<String, Object>>();
            tables.put(name, table);
        }
        return table;
    }

    /** The table's records, oldest first. */
    public List<Map<String, Object>> list(String name) {
        return new ArrayList<Map<String, Object>>(table(name).values());
    }

    public Map<String, Object> get(String name, String id) {
        return id == null ? null : table(name).get(id);
    }

    /** Stores the record under its "id", giving it a new one where it has none. */
    public Map<String, Object> insert(String name, Map<String, Object> record) {
        Object id = record.get("id");
        if (id == null || String.valueOf(id).length() == 0) {
            id = newId();
            record.put("id", id);
        }
        table(name).put(String.valueOf(id), record);
        return record;
    }

    public Map<String, Object> remove(String name, String id) {
        return id == null ? null : table(name).remove(id);
    }

    /** The records whose field has the value (compared as text), oldest first. */
    public List<Map<String, Object>> find(String name, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> record : table(name).values()) {
            if (String.valueOf(value).equals(String.valueOf(record.get(field)))) {
                found.add(record);
            }
        }
        return found;
    }

    public Map<String, Object> first(String name, String field, Object value) {
        List<Map<String, Object>> found = find(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public String newId() {
        return String.valueOf(nextId++);
    }
}
