/*
 * Runs MongoDB lookups against one database, decoding matches into a caller-given class. Blocking
 * methods build a filter and collect matches into a new list; callback methods rerun them on the
 * common fork-join pool and pass the list on, returning before the query runs.
 */
package ink.ptms.adyeshach.library.alkaid.mongodb;

import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import ink.ptms.adyeshach.library.alkaid.mongodb.interfaces.AsyncQueryActions;
import ink.ptms.adyeshach.library.alkaid.mongodb.interfaces.SyncQueryActions;
import org.bson.Document;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * MongoDB查询实现。
 */
public record MongoQuery(MongoDatabase database) implements SyncQueryActions, AsyncQueryActions {

    @Override
    public <T> List<T> read(String collection, Map<String, Object> query, Class<T> clazz) {
        // Each map entry must match exactly; an empty map matches every document.
        return database.getCollection(collection, clazz).find(new Document(query)).into(new ArrayList<>());
    }

    @Override
    public <T, V> List<T> search(String collection, String key, V min, V max, int limit, Class<T> clazz) {
        // Bounds are inclusive: min 2, max 3 keeps levels 2 and 3.
        return database.getCollection(collection, clazz).find(Filters.and(Filters.gte(key, min), Filters.lte(key, max))).limit(limit).into(new ArrayList<>());
    }

    @Override
    public <T> void read(String collection, Map<String, Object> query, Class<T> clazz, Consumer<List<T>> callback) {
        // The callback therefore runs on a pool thread.
        CompletableFuture.runAsync(() -> callback.accept(read(collection, query, clazz)));
    }

    @Override
    public <T, V> void search(String collection, String key, V min, V max, int limit, Class<T> clazz, Consumer<List<T>> callback) {
        CompletableFuture.runAsync(() -> callback.accept(search(collection, key, min, max, limit, clazz)));
    }
}
