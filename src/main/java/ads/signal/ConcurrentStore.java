/*
 * Keeps ad objects by id in a ConcurrentHashMap, so callbacks on other threads can store them. A
 * null id or ad throws.
 */
package ads.signal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentStore<T> {
    public final Map<String, T> map = new ConcurrentHashMap<>();

    public T get(String id) {
        return map.get(id);
    }

    public void put(String id, T ad) {
        map.put(id, ad);
    }
}
