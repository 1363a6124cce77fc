/*
 * Checks the query methods against an in-memory MongoDB server seeded once with four items; the
 * async test blocks on futures the callbacks complete.
 */
package ink.ptms.adyeshach.library.alkaid.mongodb;

import com.mongodb.client.MongoClients;
import de.bwaldvogel.mongo.InMemoryMongoServer;
import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import static org.junit.Assert.assertEquals;

public class MongoQueryTest {

    public record Item(String name, int level) {
    }

    /**
     * D shares B's name, so a name-only filter would match two items.
     */
    private static final Item A = new Item("a", 1), B = new Item("b", 2), C = new Item("c", 3), D = new Item("b", 4);
    private static final MongoQuery query = new MongoQuery(MongoClients.create(new InMemoryMongoServer().bindAndGetConnectionString()).getDatabase("test"));

    static {
        query.database().getCollection("items", Item.class).insertMany(List.of(A, B, C, D));
    }

    @Test
    public void syncQueries() {
        assertEquals(List.of(D), query.read("items", Map.of("name", "b", "level", 4), Item.class));
        // Levels 2 through 3 inclusive yield B and C; limit 9 cuts nothing.
        assertEquals(List.of(B, C), query.search("items", "level", 2, 3, 9, Item.class));
    }

    @Test(timeout = 5000)
    public void asyncQueries() {
        CompletableFuture<List<Item>> read = new CompletableFuture<>(), search = new CompletableFuture<>();
        query.read("items", Map.of("name", "a"), Item.class, read::complete);
        // Range 1 to 4 matches all four, but limit 2 keeps the first two, A and B, in stored
        // order.
        query.search("items", "level", 1, 4, 2, Item.class, search::complete);
        assertEquals(List.of(A), read.join());
        assertEquals(List.of(A, B), search.join());
    }
}
