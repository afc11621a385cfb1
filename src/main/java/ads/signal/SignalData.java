/*
 * Collects signal values by key along with a single error message. A later error replaces an
 * earlier one, and values with the same key overwrite each other.
 */
package ads.signal;

import java.util.HashMap;
import java.util.Map;

public class SignalData {
    public Map<String, String> values = new HashMap<>();
    public String error = null;

    public void putValue(String key, String value) {
        values.put(key, value);
    }

    public String getError() {
        return error;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public void setError(String error) {
        this.error = error;
    }
}
