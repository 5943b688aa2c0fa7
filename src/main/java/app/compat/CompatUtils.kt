/*
 * Standalone helpers: one reflectively clears a themed resource cache's unthemed entries, one
 * builds a Handshake from an SSLSession, and one scales a color's alpha byte. Others set a view
 * tag, attach a callback and tint to a drawable, and mix hash codes. The reflective lookups are
 * kept in top-level vars, each paired with a flag, so a class or field lookup runs at most once
 * even when it fails.
 */
package app.compat

import android.graphics.drawable.Drawable
import android.util.LongSparseArray
import android.view.View
import app.dialog.ThemedCacheCleaner
import app.graphics.TintAwareDrawable
import app.graphics.TintState
import app.io.IoUtils
import app.resource.CertificateList
import app.resource.CipherSuite
import app.resource.Handshake
import app.tls.TlsVersions
import app.view.ViewTagValue
import java.io.IOException
import java.lang.reflect.Field
import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

var themeCacheField: Field? = null

var themeCacheChecked = false

/**
 * Holds null when the class is absent. themeCacheLoaded records that the lookup already ran, so a
 * failure is not retried.
 */
var themeCacheClass: Class<*>? = null

var themeCacheLoaded = false

var unthemedEntriesField: Field? = null

var unthemedEntriesChecked = false

var unusedField: Field? = null

var unusedFlag = false

@Suppress("UNCHECKED_CAST")
fun clearUnthemedCache(target: Any?) {
    if (!themeCacheLoaded) {
        try {
            themeCacheClass = Class.forName(
                "android.content.res.ThemedResourceCache"
            )
        } catch (_: ClassNotFoundException) {
        }
        themeCacheLoaded = true
    }
    // Returns without action when the class was not found.
    val cacheClass = themeCacheClass ?: return
    if (!unthemedEntriesChecked) {
        try {
            unthemedEntriesField = cacheClass.getDeclaredField(
                "mUnthemedEntries"
            ).apply {
                isAccessible = true
            }
        } catch (_: NoSuchFieldException) {
        }
        unthemedEntriesChecked = true
    }
    val field = unthemedEntriesField ?: return
    // An IllegalAccessException gives null, so the cache is left untouched.
    val array = try {
        field[target] as LongSparseArray<Any?>?
    } catch (_: IllegalAccessException) {
        null
    }
    if (array != null) {
        ThemedCacheCleaner.clear(array)
    }
}

@Throws(IOException::class)
fun getHandshake(handshake: SSLSession): Handshake {
    var cipherSuite = handshake.cipherSuite
    checkNotNull(cipherSuite) { "cipherSuite == null" }
    // These names mean no cipher suite was negotiated, so they are reported as an IOException
    // instead of being mapped.
    if ("TLS_NULL_WITH_NULL_NULL" == cipherSuite
        || "SSL_NULL_WITH_NULL_NULL" == cipherSuite
    ) {
        throw IOException("cipherSuite == $cipherSuite")
    }
    val forJavaName = CipherSuite.forJavaName(cipherSuite)

    val javaName = handshake.protocol
    checkNotNull(javaName) { "tlsVersion == null" }
    // A protocol of "NONE" likewise means no TLS version was agreed.
    if ("NONE" == javaName) {
        throw IOException("tlsVersion == NONE")
    }
    val forJavaName2 = TlsVersions.forJavaName(javaName)
    // An unverified peer gives an empty list instead of an exception, and a null array does too.
    val peerCertificates: List<Certificate> = try {
        handshake.peerCertificates?.let { IoUtils.immutableListOf(*it) } ?: emptyList()
    } catch (_: SSLPeerUnverifiedException) {
        emptyList()
    }
    val localCertificates: List<Certificate> =
        handshake.localCertificates?.let { IoUtils.immutableListOf(*it) } ?: emptyList()
    return Handshake(
        forJavaName2,
        forJavaName,
        localCertificates,
        CertificateList(
            peerCertificates,
            0
        )
    )
}

/**
 * Scales the top byte of color by d out of 255 and keeps the RGB bits. When d is 128 or more, d
 * shr 7 adds 1, so 128 becomes 129. A full alpha then gives 255 * 129 shr 8 = 128. The values 255
 * and 0 take exact shortcuts.
 */
fun applyAlpha(color: Int, d: Int): Int {
    if (d == 255) {
        return color
    }
    if (d == 0) {
        return color and 0xFFFFFF
    }
    val alpha = d shr 7
    val multiplier = d + alpha
    val a = (color ushr 24) * multiplier shr 8
    return color and 0xFFFFFF or (a shl 24)
}

fun View.setViewTag(tag: ViewTagValue?) {
    // Uses the R.id.tag_value key, so the view's plain tag is not replaced.
    setTag(R.id.tag_value, tag)
}

fun Drawable?.setDrawableCallback(callback: Drawable.Callback?, tintState: TintState?) {
    // A null drawable is a no-op. Only a TintAwareDrawable receives tintState, and other drawables
    // get just the callback.
    this?.let {
        it.callback = callback
        if (it is TintAwareDrawable) {
            it.setTint(tintState)
        }
    }
}

/**
 * Multiplies by one constant, rotates left by 15 bits and multiplies by a second constant. Int
 * overflow wraps silently.
 */
fun smearHash(type: Int): Int {
    var hash = type * -862048943
    hash =
        (hash shl 15) or (hash ushr 17)
    return hash * 461845907
}

fun hashObject(o: Any?): Int {
    // A null object hashes as 0 before mixing.
    return smearHash(if (o != null) o.hashCode() else 0)
}
