package app.tracking2;

import app.callbacks.DbQueryTask;
import app.misc.EntityAdapter;
import app.misc.TrackApi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.fasterxml.jackson.databind.ObjectMapper;


public final class ParametriRepository extends okhttp3.WebSocketListener {

    public ParametriRepository() {
    }


	// These fields serve several roles; their runtime types depend on the method that reads them.
	public Object database;
	public Object intArrayA;
	public Object trackDao;
	public Object satoriUpdate;
	public Object intArrayB;
	public Object intArrayC;

	// The chat client role (ChatnewFragment): the websocket to the chat host at url, the listener
	// told of its events, the client's own data and the rooms joined.
	public okhttp3.OkHttpClient httpClient;
	public listeners.ChatSocketListener listener;
	public okhttp3.WebSocket webSocket;
	public String url;
	public java.util.ArrayList<String> rooms;
	public chat.TypedBinderHolder data;

	/**
	 * The socket is open: the client introduces itself with its data.
	 */
	@Override
	public void onOpen(okhttp3.WebSocket webSocket, okhttp3.Response response) {
		this.webSocket = webSocket;
		uploadJson(new app.actions.ChatAction(0, null, this.data));
	}

	/**
	 * The answer to the handshake opens the client for its listener; a line published in a joined
	 * room goes to the listener. Other messages (acknowledgements, members) are not used.
	 */
	@Override
	public void onMessage(okhttp3.WebSocket webSocket, String text) {
		try {
			org.json.JSONObject message = new org.json.JSONObject(text);
			String type = message.optString("type");
			if (type.equals("handshake")) {
				this.listener.onOpen();
			} else if (type.equals("publish") && this.rooms.contains(message.optString("room"))) {
				this.listener.onMessage(message.getString("room"), message);
			}
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(okhttp3.WebSocket webSocket, Throwable t, okhttp3.Response response) {
		this.listener.onFailure(t);
	}

	/**
	 * Sets the fields used by observeParametri and insertParametri. An instance made with the
	 * no-argument constructor leaves every field null.
	 */
	public ParametriRepository(androidx.room.RoomDatabase db) {
		this.database = db;
		this.intArrayA = new TrackApi(db, 10);
		new EntityAdapter(db, 28);
		this.trackDao = new EntityAdapter(db, 29);
		new ParametriStatement(db, 0);
		this.satoriUpdate = new ParametriStatement(db, 1);
		this.intArrayB = new ParametriStatement(db, 2);
		new ParametriStatement(db, 3);
		this.intArrayC = new ParametriStatement(db, 4);

	}

	public androidx.lifecycle.LiveData observeParametri() {
		// Selects every row of parametri. The task runs through DbQueryTask 8 and is keyed to the
		// parametri table.
		androidx.room.RoomSQLiteQuery dbStatement = androidx.room.RoomSQLiteQuery.acquire("select * FROM parametri", 0);
		return ((androidx.room.RoomDatabase) this.database).getInvalidationTracker().createLiveData(new String[]{"parametri"}, new DbQueryTask(8, this, dbStatement));
	}

	public void uploadJson(Object obj) {
		try {
			ObjectMapper mapper = new ObjectMapper();
			// NON_NULL makes Jackson drop null properties from the JSON rather than write them as
			// null.
			mapper.setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
			String json = mapper.writeValueAsString(obj);
			this.webSocket.send(json);
		} catch (com.fasterxml.jackson.core.JsonProcessingException var4) {
			// If serialization throws, only the stack trace is printed. Nothing is passed on and
			// the caller gets no error.
			var4.printStackTrace();
		}

	}

	public void insertParametri(StatsSnapshot parametri) {
		androidx.room.RoomDatabase db = (androidx.room.RoomDatabase) this.database;
		// b() and c() run before the insert. n() runs only if r() returns normally, while j()
		// always runs, even when r() throws.
		db.assertNotSuspendingTransaction();
		db.beginTransaction();

		try {
			((TrackApi) this.intArrayA).insert(parametri);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}
}
