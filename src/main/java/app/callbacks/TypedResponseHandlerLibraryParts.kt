package app.callbacks

import android.os.Parcel
import composition.Composite
import dependencies.Dependency
import gmsclient.RemoteClient
import gmsclient.RemoteService
import mapping.MapSettings
import pooling.PooledRequest
import storage.PreferenceStore
import streams.DataStream
import support.CharTable
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.ArrayDeque

/**
 * Library internals removed from TypedResponseHandler when it was pointed at the public API
 * (GifHeaderParser.clear() of glide, the TelemetryLoggingClient binder zai.zae of play-services-base)
 * or when library members no served version has were dropped: a character-table warm-up of the
 * pool kind, a component's database identifier, a pooled request's field clearing, the account
 * service's parcel transaction, and DataStore's data/updateData. Kept here unchanged, out of the
 * build (GUIDE rule 5).
 */
class TypedResponseHandlerLibraryParts(@JvmField val kind: Int) : PreferenceStore {

    @JvmField
    var homeActivity: Any? = null

    // From the kind constructor, kind 21.
    fun initPool() {
                // Reading the shared table makes sure its class is initialised.
                val chars: CharArray = CharTable.chars
                homeActivity = ArrayDeque<PooledRequest>(0)
    }

    override val databaseUniqueIdentifier: Any
        get() {
            val pair = homeActivity as ComponentPair
            return Composite(pair.dependency as Dependency, pair.settings as MapSettings)
        }

    @Synchronized
    fun recycle(recycled: PooledRequest) {
        recycled.payload = null
        recycled.listener = null
        (homeActivity as ArrayDeque<PooledRequest>).offer(recycled)
    }

    // From accept (the remote call).
    fun accept(api: Any?, completer: Any?) {
        val client: com.google.android.gms.common.internal.f_2 = api as RemoteClient
        val source = completer as TaskCompletionSource<Any?>
        val accountService: zaa = client.getService() as RemoteService
        val request: Parcel = accountService.zaa()
        zac.zac(request, homeActivity as com.google.android.gms.common.internal.v_2)
        accountService.zad(1, request)
        source.setResult(null)
    }

    override val data: DataStream
        get() = (homeActivity as PreferenceStore).data

    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        return (homeActivity as PreferenceStore).updateData { transform(it) }
    }
}
