package app.callbacks;

import org.json.JSONObject;

/**
 * Takes a server answer that TypedResponseHandler (kind 2) hands over unparsed.
 */
public interface JsonConsumer {
    void consume(JSONObject response);
}
