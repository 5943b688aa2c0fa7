package app.compat;

import androidx.lifecycle.MutableLiveData;

/**
 * App-wide event bus. GridFileTask posts the codes 4, 5 and 6 from its worker thread when a geoid
 * grid load ends; observers of events receive them on the main thread.
 */
public final class MapEventBus {
    private static final MapEventBus instance = new MapEventBus();
    public final MutableLiveData<Object> events = new MutableLiveData<>();

    public static MapEventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        this.events.postValue(event);
    }
}
