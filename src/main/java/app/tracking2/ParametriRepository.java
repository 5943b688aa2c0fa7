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

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;
import androidx.core.graphics.ColorUtils;

public final class ParametriRepository extends okhttp3.WebSocketListener {

    public ParametriRepository() {
    }

    /**
     * Builds a three-layer drawable. Each source drawable is used as is only if it is a
     * BitmapDrawable exactly dimensionPixelSize square. Otherwise it is drawn into a new ARGB_8888
     * bitmap of that size.
     */
    public static LayerDrawable createProgressBarDrawable(ResourceManagerInternal s0_2, Context context, int i) {
        BitmapDrawable drawableF;
        BitmapDrawable bitmapDrawable;
        Object obj;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        Drawable drawableF3 = s0_2.getDrawable(context, 2131230825);
        Drawable drawableF4 = s0_2.getDrawable(context, 2131230826);
        if ((drawableF3 instanceof BitmapDrawable) && drawableF3.getIntrinsicWidth() == dimensionPixelSize && drawableF3.getIntrinsicHeight() == dimensionPixelSize) {
            bitmapDrawable = (BitmapDrawable) drawableF3;
            drawableF = new BitmapDrawable(bitmapDrawable.getBitmap());
        } else {
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapCreateBitmap);
            drawableF3.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawableF3.draw(canvas);
            bitmapDrawable = new BitmapDrawable(bitmapCreateBitmap);
            drawableF = new BitmapDrawable(bitmapCreateBitmap);
        }
        // Repeating along X only lets this layer tile the square image across wider bounds instead
        // of stretching it.
        drawableF.setTileModeX(Shader.TileMode.REPEAT);
        if ((drawableF4 instanceof BitmapDrawable) && drawableF4.getIntrinsicWidth() == dimensionPixelSize && drawableF4.getIntrinsicHeight() == dimensionPixelSize) {
            obj = (BitmapDrawable) drawableF4;
        } else {
            Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmapCreateBitmap2);
            drawableF4.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            drawableF4.draw(canvas2);
            obj = new BitmapDrawable(bitmapCreateBitmap2);
        }
        // Layer order matters, because the ids below are assigned by index 0, 1 and 2.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, (Drawable) obj, drawableF});
        layerDrawable.setId(0, 16908288);
        layerDrawable.setId(1, 16908303);
        layerDrawable.setId(2, 16908301);
        return layerDrawable;
    }


    public static void applyTint(Drawable drawable, int i, PorterDuff.Mode mode) {
        // mutate() comes before setColorFilter so the filter changes only this drawable, not
        // others sharing its constant state.
        Drawable drawableMutate = drawable.mutate();
        // A null mode falls back to SRC_IN.
        if (mode == null) {
            mode = PorterDuff.Mode.SRC_IN;
        }
        PorterDuff.Mode mode2 = PorterDuff.Mode.SRC_IN;
        PorterDuffColorFilter filter;
        synchronized (AppCompatDrawableManager.class) {
            filter = ResourceManagerInternal.getPorterDuffColorFilter(i, mode);
        }
        drawableMutate.setColorFilter(filter);
    }

    /**
     * Maps a drawable id to a tint list and returns null for any id it does not match. Exact ids
     * are checked before the array lookups, so an id listed in both resolves to the exact match.
     */
    public ColorStateList resolveColorStateList(Context context, int i) {
        if (i == 2131230782) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099812);
        }
        if (i == 2131230828) {
            return androidx.core.content.ContextCompat.getColorStateList(context, 2131099815);
        }
        if (i == 2131230827) {
            int[][] iArr = new int[3][];
            int[] iArr2 = new int[3];
            ColorStateList colorStateListD = ThemeUtils.getThemeAttrColorStateList(context, 2130968965);
            // A missing or non-stateful list for the attribute makes each state color resolve
            // separately. Otherwise the colors come from that list itself.
            if (colorStateListD == null || !colorStateListD.isStateful()) {
                iArr[0] = new int[]{-android.R.attr.state_enabled};
                iArr2[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130968965);
                iArr[1] = new int[]{android.R.attr.state_checked};
                iArr2[1] = ThemeUtils.getThemeAttrColor(context, 2130968909);
                iArr[2] = new int[0];
                iArr2[2] = ThemeUtils.getThemeAttrColor(context, 2130968965);
            } else {
                iArr[0] = new int[]{-android.R.attr.state_enabled};
                iArr2[0] = colorStateListD.getColorForState(iArr[0], 0);
                iArr[1] = new int[]{android.R.attr.state_checked};
                iArr2[1] = ThemeUtils.getThemeAttrColor(context, 2130968909);
                iArr[2] = new int[0];
                iArr2[2] = colorStateListD.getDefaultColor();
            }
            return new ColorStateList(iArr, iArr2);
        }
        if (i == 2131230770) {
            return createTintList(context, ThemeUtils.getThemeAttrColor(context, 2130968907));
        }
        if (i == 2131230764) {
            return createTintList(context, 0);
        }
        if (i == 2131230769) {
            return createTintList(context, ThemeUtils.getThemeAttrColor(context, 2130968905));
        }
        if (i != 2131230823 && i != 2131230824) {
            if (contains((int[]) this.intArrayA, i)) {
                return ThemeUtils.getThemeAttrColorStateList(context, 2130968911);
            }
            if (contains((int[]) this.intArrayB, i)) {
                return androidx.core.content.ContextCompat.getColorStateList(context, 2131099811);
            }
            if (contains((int[]) this.intArrayC, i)) {
                return androidx.core.content.ContextCompat.getColorStateList(context, 2131099810);
            }
            if (i == 2131230820) {
                return androidx.core.content.ContextCompat.getColorStateList(context, 2131099813);
            }
            return null;
        }
        return androidx.core.content.ContextCompat.getColorStateList(context, 2131099814);
    }

    /**
     * ColorStateList picks the first state set that matches, so entry order sets precedence.
     * Entries 1 and 2 both blend iC with i, and the last entry uses i unchanged.
     */
    public static ColorStateList createTintList(Context context, int i) {
        int[] iArr = new int[4];
        int iC = ThemeUtils.getThemeAttrColor(context, 2130968910);
        iArr[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130968907);
        iArr[1] = ColorUtils.compositeColors(iC, i);
        iArr[2] = ColorUtils.compositeColors(iC, i);
        iArr[3] = i;
        int[][] iArr2 = new int[4][];
        iArr2[0] = new int[]{-android.R.attr.state_enabled};
        iArr2[1] = new int[]{android.R.attr.state_pressed};
        iArr2[2] = new int[]{android.R.attr.state_focused};
        iArr2[3] = new int[0];
        return new ColorStateList(iArr2, iArr);
    }

    /**
     * Linear scan; an empty array gives false, and a null array throws NullPointerException.
     */
    public static boolean contains(int[] iArr, int i) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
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
