/*
 * Bundles many unrelated callback and helper roles into one class: the integer kind chooses the
 * role, and homeActivity holds the single object that role works on, such as an annotation map, a
 * Glide model cache, a parser pool, preferences, a content provider client, a ContentInfo, a UI
 * fragment, an input stream or a coroutine continuation. Constructors set both fields once per
 * instance. Methods cast homeActivity to the type their role expects, so calling a method on an
 * instance built for another role fails with a ClassCastException. Volley responses are parsed
 * into FeedEntry lists or UI changes, Glide factories build loaders, and a Play services Task can
 * resume a coroutine.
 */
package app.callbacks

import android.content.ClipData
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.widget.Toast
import com.fasterxml.jackson.databind.util.Annotations
import com.branotec.movecoin2.R
import com.branotec.movecoin2.ui.MyLoginNew
import com.branotec.movecoin2.ui.RegisterFragment
import com.branotec.movecoin2.ui.SigninFragment
import com.branotec.movecoin2.ui.StoricoNewDayFragment
import com.branotec.movecoin2.utils.BettDatabase
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import com.google.android.gms.common.internal.service.zap
import com.google.android.gms.common.internal.service.zai
import java.io.EOFException
import app.listeners.ClusterResponseListener
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import model.FeedEntry
import com.android.volley.Response.ErrorListener
import com.android.volley.VolleyError
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.android.volley.Response.Listener
import okhttp3.Route
import com.google.android.gms.common.internal.TelemetryData
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.annotation.Annotation
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.concurrent.CancellationException
import org.json.JSONException
import org.json.JSONObject

/**
 * A single class implements the Jackson annotation lookup, map and camera listeners, Task
 * completion, a remote call, Glide loader factories, a Volley listener and the cluster listener;
 * which of these actually works depends on what the constructor stored.
 */
class TypedResponseHandler : Annotations, GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveStartedListener,
    OnCompleteListener<Any?>, com.google.android.gms.common.api.internal.RemoteCall<Any?, Any?>, ModelLoaderFactory<Any, Any>,
    UriLoader.LocalUriFetcherFactory<ParcelFileDescriptor>, Listener<Any?>, ClusterResponseListener {

    /**
     * Selects the branch taken by the constructors, onError, onResponse, toString and the Glide
     * build method.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the role's backing object; its runtime type must match the cast made by whichever
     * method is called.
     */
    @JvmField
    var homeActivity: Any? = null

    /**
     * Picks the backing object from kind alone: 12 and 16 get a ModelCache built with 13 and 16,
     * 21 gets an empty parser pool, 19 keeps null, and any other value gets an empty
     * LinkedHashSet, which removeRoute relies on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            12 -> homeActivity = ModelCache<GlideUrl, GlideUrl>(13)
            16 -> homeActivity = ModelCache<GlideUrl, GlideUrl>(16)
            19 -> {}
            21 -> {
                homeActivity = ArrayDeque<GifHeaderParser>(0)
            }
            else -> homeActivity = LinkedHashSet<Any?>()
        }
    }

    /**
     * Always uses kind 26; checkNotNull throws on a null handle, so homeActivity is never null for
     * this constructor.
     */
    constructor(handle: Any?) {
        kind = 26
        com.google.android.gms.common.internal.Preconditions.checkNotNull(handle)
        homeActivity = handle
    }

    /**
     * Kind 22 opens the preferences store and checks a marker file in the no-backup directory; any
     * other kind gets the database's main DAO.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                homeActivity = sharedPreferences
                val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
                val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
                // The marker file is created only once, so the clearing below runs at most once
                // per install of the no-backup directory.
                if (!file.exists()) {
                    try {
                        // createNewFile returns true only when this call created the file; if the
                        // file already appeared, nothing is cleared.
                        if (file.createNewFile()) {
                            // Reads under the same lock that clearAll and the other synchronized
                            // methods use, so the check and the clear cannot interleave with them.
                            val empty = synchronized(this) {
                                sharedPreferences.all.isEmpty()
                            }
                            if (!empty) {
                                // Leftover preferences from before the marker existed are wiped
                                // synchronously through clearAll.
                                clearAll()
                            }
                        }
                    } catch (e: IOException) {
                        // Level 3 is Log.DEBUG; the failure is only inspected, never rethrown, so
                        // construction still succeeds without the marker file.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            e.message
                        }
                    }
                }
            }
            else -> homeActivity = BettDatabase.getInstance(context).mainDao()
        }
    }

    /**
     * The client may be null when no provider matches the URI; query and close both check for
     * that.
     */
    constructor(context: Context, uri: Uri) {
        kind = 17
        homeActivity = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    constructor(info: ContentInfo) {
        kind = 20
        homeActivity = info
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        homeActivity = value
    }

    private fun ignoreError(error: VolleyError?) {
    }

    private fun dropError(error: VolleyError?) {
    }

    /**
     * An instance with no map, such as kind 19 built by the kind-only constructor, reports that no
     * annotation is present.
     */
    override fun has(annoClass: Class<*>?): Boolean {
        val map = homeActivity as HashMap<*, *>?
        if (map == null) {
            return false
        }
        return map.containsKey(annoClass)
    }

    /**
     * The unchecked cast returns whatever value the map holds for the class key, or null when
     * there is no map or no entry.
     */
    override fun <A : kotlin.Annotation?> get(annoClass: Class<A>?): A? {
        val map = homeActivity as HashMap<*, *>?
        return if (map == null) {
            null
        } else map[annoClass] as A?
    }

    /**
     * Returns true on the first key found; an empty array or a missing map gives false.
     */
    override fun hasOneOf(annoClasses: Array<Class<out kotlin.Annotation>?>): Boolean {
        if (homeActivity as HashMap<*, *>? != null) {
            for (annoClass in annoClasses) {
                if ((homeActivity as HashMap<*, *>).containsKey(annoClass)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The pattern is compiled again from its text alone, so flags set on format are not carried
     * over. An empty pattern returns false.
     */
    fun applyFormatting(sequence: CharSequence, format: Pattern): Boolean {
        val pattern = format.pattern()
        if (pattern.length == 0) {
            return false
        }
        val matcher: Matcher = Pattern.compile(pattern).matcher(sequence)
        // lookingAt only pre-checks a prefix match, so the result equals a full match: pattern
        // "ab" against "abc" passes lookingAt but fails matches and returns false.
        return if (matcher.lookingAt()) matcher.matches() else false
    }

    /**
     * Kinds 0 and 2 ignore errors, kind 1 only reads the message, and any other kind expects a
     * MyLoginNew in homeActivity to show the reset failure toast.
     */
    override fun onError(volleyError: VolleyError?) {
        when (kind) {
            0, 2 -> {}
            1 -> {
                volleyError!!.message
            }
            else -> {
                Toast.makeText((homeActivity as MyLoginNew).getActivity(), "Error sending password reset request. Please try again.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Dispatches on kind: 0 parses notifications, 1 parses followers, 2 forwards the raw JSON, and
     * any other kind shows the reset confirmation toast.
     */
    override fun onResponse(response: JSONObject?) {
        when (kind) {
            0 -> {
                response.toString()
                val db = homeActivity as TrackViewModel2
                try {
                    response.toString()
                    // An "error" value of 0 means success; a missing key throws JSONException,
                    // which the catch below swallows, so nothing is published.
                    val success = response!!.getInt("error")
                    val toAdd = ArrayList<FeedEntry>()
                    if (success == 0) {
                        val j = response.getJSONArray("noti")
                        for (i in 0 until j.length()) {
                            val jb = j.getJSONObject(i)
                            val not = FeedEntry()
                            not.type = jb.getInt("mediatype")
                            // A null duration defaults to 20; a missing key still throws, because
                            // getInt is used, and that aborts the whole list.
                            if (!jb.isNull("duration")) {
                                not.duration = jb.getInt("duration")
                            } else {
                                not.duration = 20
                            }
                            val state = jb.getInt("status")
                            not.date = jb.getString("dayrif")
                            not.follower = jb.getString("follower")
                            not.vocalName = jb.getString("vocalname")
                            not.source = jb.getInt("fwsource")
                            not.country = jb.getString("nazione")
                            not.city = jb.getString("city")
                            not.friendId = jb.getInt("id_friend")
                            // Null coordinates become 0.0 so later map code always has a number.
                            if (!jb.isNull("latitude")) {
                                not.latitude = jb.getDouble("latitude")
                            } else {
                                not.latitude = 0.0
                            }
                            if (!jb.isNull("longitude")) {
                                not.longitude = jb.getDouble("longitude")
                            } else {
                                not.longitude = 0.0
                            }
                            toAdd.add(not)
                        }
                        // The stored count matches the published list size, for example 3 entries
                        // store "countnoti" as 3.
                        val spot = db.preferences.edit()
                        spot.putInt("countnoti", toAdd.size)
                        spot.apply()
                        db.notifications.setValue(toAdd)
                    }
                } catch (e: JSONException) {
                    e.message
                }
            }
            1 -> {
                response.toString()
                val followerLoader = homeActivity as FollowMeViewModel
                try {
                    response.toString()
                    val success = response!!.getInt("error")
                    val spot: SharedPreferences.Editor
                    val follower = ArrayList<FeedEntry>()
                    if (success == 0) {
                        val j = response.getJSONArray("followers")
                        // An empty followers array clears the "follower" flag, yet an empty list
                        // is still published below.
                        if (j.length() == 0) {
                            spot = followerLoader.preferences.edit()
                            spot.putBoolean("follower", false)
                            spot.apply()
                        }
                        for (i in 0 until j.length()) {
                            val jb = j.getJSONObject(i)
                            val fol = FeedEntry()
                            // The second assignment to date replaces this one: a null enddate ends
                            // as an empty string, and a present one as its string value.
                            fol.date = jb.optString("enddate", "")
                            fol.type = jb.getInt("tipo")
                            fol.follower = jb.getString("follower")
                            fol.date = if (!jb.isNull("enddate")) jb.getString("enddate") else ""
                            follower.add(fol)
                        }
                        follower.size
                        followerLoader.followersLiveData.setValue(follower)
                    } else if (success == -1) {
                        followerLoader.followersLiveData.setValue(follower)
                    }
                } catch (e: JSONException) {
                    e.message
                }
            }
            2 -> {
                response.toString()
                (homeActivity as JsonConsumer).consume(response)
            }
            else -> {
                Toast.makeText((homeActivity as MyLoginNew).getActivity(), "Password reset request sent. Please check your email.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Replaces any previous marker with one draggable marker at the tapped point, then reverse
     * geocodes that point to fill the fragment's address fields.
     */
    override fun onMapClick(point: LatLng) {
        val f: RegisterFragment = homeActivity as RegisterFragment
        f.map.clear()
        val markerOptions = MarkerOptions()
        markerOptions.draggable(true)
        markerOptions.position(point!!)
        f.map.addMarker(markerOptions)

        val geocoder: Geocoder
        val addresses: List<Address?>?

        geocoder = Geocoder(f.getContext()!!, Locale.getDefault())
        try {
            // At most one result is requested; an IOException leaves the fragment fields unchanged
            // from the previous tap.
            addresses = geocoder.getFromLocation(point!!.latitude, point.longitude, 1)

            for (address in addresses!!) {
                // Fields are set only when a locality exists, so a tap in open sea leaves the old
                // values in place.
                if (null != address!!.getLocality()) {
                    f.address = addresses.get(0)!!.getLocality()
                    f.region = addresses.get(0)!!.getAdminArea()
                    f.country = addresses.get(0)!!.getCountryName()
                    f.latitude = addresses.get(0)!!.getLatitude()
                    f.longitude = addresses.get(0)!!.getLongitude()
                    val countrycode: String = address.locale.isO3Country
                    f.countryCode = countrycode
                }
            }
        } catch (e: IOException) {
        }
    }

    /**
     * Copies the current camera zoom into the fragment's textSizeSp each time a camera move
     * starts.
     */
    override fun onCameraMoveStarted(reason: Int) {
        val t: StoricoNewDayFragment = homeActivity as StoricoNewDayFragment
        val previousZoom: Float = t.textSizeSp
        t.textSizeSp = t.googleMap.cameraPosition.zoom
    }

    /**
     * Reads from the stored InputStream until count bytes arrive or the stream ends; a stream
     * holding only 3 bytes with count 4 returns 3.
     */
    @Throws(IOException::class)
    fun readFully(count: Int, buffer: ByteArray?): Int {
        var bytesRead = 0
        var total = 0
        while (total < count) {
            bytesRead = (homeActivity as InputStream).read(buffer, total, count - total)
            if (bytesRead == -1) {
                break
            }
            total += bytesRead
        }

        // If nothing could be read before the end of the stream, throw an end-of-stream exception.
        if (total == 0 && bytesRead == -1) {
            throw EOFException()
        }
        return total
    }

    @Throws(IOException::class)
    fun readShort(): Short {
        // Reads a single byte
        val read = (homeActivity as InputStream).read()
        if (read == -1) {
            throw EOFException()
        }
        // The value is always in the 0 to 255 range, because read returns one unsigned byte and
        // end of stream was rejected above.
        return read.toShort()
    }

    @Throws(IOException::class)
    fun readUnsignedShort(): Int {
        // Reads two bytes as a big-endian unsigned short (0-65535)
        val byte1: Int = readShort().toInt()
        val byte2: Int = readShort().toInt()
        // Bytes 0x01 then 0x02 give 0x0102, which is 258.
        return byte1 shl 8 or byte2
    }

    /**
     * Returns how many bytes were actually passed over; a negative n returns 0 without touching
     * the stream.
     */
    @Throws(IOException::class)
    fun skipBytes(n: Long): Long {
        if (n < 0) {
            return 0
        }
        var bytesRemaining = n
        while (bytesRemaining > 0) {
            // skip may return 0 before the end of the stream, so a single-byte read is used as a
            // fallback to tell a stall from the end.
            val skipped = (homeActivity as InputStream).skip(bytesRemaining)
            if (skipped > 0) {
                bytesRemaining -= skipped
            } else {
                // If we can't skip, read 1 byte to advance
                val read = (homeActivity as InputStream).read()
                if (read == -1) {
                    // End of stream
                    break
                }
                bytesRemaining -= 1
            }
        }
        // With n = 10 and the stream ending after 4 bytes, bytesRemaining stops at 6 and the
        // method returns 4.
        return n - bytesRemaining // Bytes actually skipped
    }

    /**
     * Only valid for instances holding a LinkedHashSet, the default from the kind-only
     * constructor.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        (homeActivity as LinkedHashSet<Route>).remove(route)
    }

    /**
     * commit writes synchronously, so the preferences are empty when this returns.
     */
    @Synchronized
    fun clearAll() {
        (homeActivity as SharedPreferences).edit().clear().commit()
    }

    /**
     * The parser is cleared before it is pooled so the next user starts from a reset state; the
     * instance must hold the ArrayDeque from kind 21.
     */
    @Synchronized
    fun recycle(recycled: GifHeaderParser) {
        recycled.clear()
        (homeActivity as ArrayDeque<GifHeaderParser>).offer(recycled)
    }

    /**
     * Returns 0 when no map is present, matching has and get.
     */
    override fun size(): Int {
        val map = homeActivity as HashMap<*, *>?
        return if (map == null) {
            0
        } else map.size
    }

    /**
     * Kind 19 prints its map or "[null]", kind 20 wraps the ContentInfo text, and every other kind
     * uses the default Object form.
     */
    override fun toString(): String {
        return when (kind) {
            19 -> {
                val map = homeActivity as HashMap<*, *>?
                if (map == null) "[null]" else map.toString()
            }
            20 -> "ContentInfoCompat{" + (homeActivity as ContentInfo) + "}"
            else -> super.toString()
        }
    }

    /**
     * Casts the api to the client type, passes the stored TelemetryData to its service, and
     * completes the source with a null result; the source is completed only if that service call
     * does not throw.
     */
    override fun accept(api: Any, completer: Any) {
        val client: com.google.android.gms.common.internal.BaseGmsClient<*> = api as zap
        val source = completer as TaskCompletionSource<Any?>
        val accountService: zai = client.getService() as zai
        accountService.zae(homeActivity as TelemetryData)
        source.setResult(null)
    }

    /**
     * The selection is fixed to "query = ?", so selectionArgs should supply exactly one value; a
     * missing client or a RemoteException yields null.
     */
    fun query(uri: Uri?, projection: Array<String?>?, selectionArgs: Array<String?>?): Cursor? {
        val client = homeActivity as ContentProviderClient?
        if (client == null) {
            return null
        }
        try {
            return client.query(uri!!, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            return null
        }
    }

    /**
     * Releases the client taken in the URI constructor; query returns results only until this is
     * called.
     */
    fun close() {
        val client = homeActivity as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    /**
     * Used through UriLoader for kind 15, where homeActivity must be the ContentResolver that
     * opens the URI.
     */
    override fun build(uri: Uri): DataFetcher<ParcelFileDescriptor> {
        return FileDescriptorLocalUriFetcher(homeActivity as ContentResolver, uri)
    }

    /**
     * Nothing is held beyond the backing object, so teardown has no work.
     */
    override fun teardown() {
    }

    /**
     * Kind 14 wraps a Uri-to-file-descriptor loader from the factory with the stored Resources,
     * kind 15 passes this instance as the URI fetcher factory, and any other kind uses the stored
     * ModelCache for the HTTP loader.
     */
    override fun build(loaderFactory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return (if (kind == 14) {
            val uriLoader: ModelLoader<Uri, ParcelFileDescriptor> =
                loaderFactory.build(
                    Uri::class.java,
                    ParcelFileDescriptor::class.java
                )
            ResourceLoader(homeActivity as Resources, uriLoader)
        } else if (kind == 15) {
            UriLoader(this)
        } else {
            HttpGlideUrlLoader(homeActivity as ModelCache<GlideUrl, GlideUrl>)
        }) as ModelLoader<Any, Any>
    }

    /**
     * The progress bar is hidden on both the success and the JSON error path. Step three is shown
     * only when neither check set busy. A malformed response goes to runInBackground.
     */
    override fun onResponse(response: Any?) {
        // A null response makes the non-null assertion on the next use throw, which is not a
        // JSONException and is not caught here.
        val json = response as JSONObject?
        val h: SigninFragment = homeActivity as SigninFragment
        json.toString()
        try {
            h.progressBar.setVisibility(View.GONE)
            val success = json!!.getInt("user")
            val state: String?
            if (success == 0) {
                h.busy = false
            } else if (success == 1) {
                state = h.getResources().getString(R.string.errore_username)
                Toast.makeText(h.getContext(), state, Toast.LENGTH_LONG).show()
                h.busy = true
            }
            // The mail check reads the username result too: user 1 with mail 0 keeps busy true,
            // and user 0 with mail 1 sets it true, so in both cases the phone panel stays hidden.
            val suc = json.getInt("mail")
            if (suc == 0 && success == 0) {
                h.busy = false
            } else if (suc == 1) {
                val state = h.getResources().getString(R.string.errore_mail)
                Toast.makeText(h.getContext(), state, Toast.LENGTH_LONG).show()
                h.busy = true
            }
            // When both values are neither 0 nor 1, busy keeps whatever value it had before this
            // response.
            if (!h.busy) {
                h.welcomePanel.setVisibility(View.GONE)
                h.registerPanel.setVisibility(View.GONE)
                h.phonePanel.setVisibility(View.VISIBLE)
            }
        } catch (e: JSONException) {
            h.progressBar.setVisibility(View.GONE)
            Toast.makeText(h.getContext(), e.message, Toast.LENGTH_LONG).show()
            // On malformed JSON the fragment is handed to runInBackground after the error toast.
            SigninFragment.runInBackground(h)
        }
    }

    /**
     * These accessors are only valid for kind 20 instances built from a ContentInfo.
     */
    fun getContentInfo(): ContentInfo {
        return homeActivity as ContentInfo
    }

    fun getSource2(): Int {
        return (homeActivity as ContentInfo).source
    }

    fun getFlags2(): Int {
        return (homeActivity as ContentInfo).flags
    }

    fun getClip2(): ClipData {
        return (homeActivity as ContentInfo).clip
    }

    /**
     * Resumes the stored continuation once per completed Task: an exception resumes with failure,
     * a cancelled task with CancellationException, and otherwise with the task's result.
     */
    override fun onComplete(task: Task<Any?>) {
        val cause = task.exception
        val continuation = homeActivity as Continuation<Any?>
        val result: Result<Any?>
        if (cause == null) {
            // The exception is checked first, so a task that failed is reported by its cause even
            // if it was also cancelled.
            if (task.isCanceled) {
                continuation.resumeWith(Result.failure(CancellationException()))
                return
            }
            result = Result.success(task.result)
        } else {
            result = Result.failure(cause)
        }
        continuation.resumeWith(result)
    }

    companion object {
        // Combines two annotation lookups; on equal annotation types the first one wins.
        @JvmStatic
        fun merge(primary: TypedResponseHandler?, secondary: TypedResponseHandler?): TypedResponseHandler? {
            // A missing or empty primary returns secondary as given, and a missing or empty
            // secondary returns primary unchanged.
            var merged = primary
            if (merged != null) {
                val primaryMap = merged.homeActivity as HashMap<*, *>?
                if (primaryMap != null && !primaryMap.isEmpty()) {
                    if (secondary != null) {
                        val secondaryMap = secondary.homeActivity as HashMap<*, *>?
                        if (secondaryMap != null && !secondaryMap.isEmpty()) {
                            // Secondary entries are written first and primary entries second, so
                            // with a type present in both the primary annotation overwrites; keys
                            // become annotation types, not the original keys.
                            val map = HashMap<Any?, Any?>()
                            for (value in (secondary.homeActivity as HashMap<*, *>).values) {
                                val annotation = value as Annotation
                                map[annotation.annotationType()] = annotation
                            }
                            for (value in (merged.homeActivity as HashMap<*, *>).values) {
                                val annotation = value as Annotation
                                map[annotation.annotationType()] = annotation
                            }
                            // The result is a new kind 19 instance, so toString prints its map.
                            merged = TypedResponseHandler(map, 19)
                        }
                    }
                    return merged
                }
            }
            return secondary
        }
    }
}
