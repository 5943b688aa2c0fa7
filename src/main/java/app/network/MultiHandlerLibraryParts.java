/*
 * This class keeps two untyped fields, primary and secondary, whose types are set by the
 * constructor variant, and each interface method casts them to the types it needs. Variant 8
 * drives the operation state through registerListener, getState and getResult; variant 7 backs
 * putList; the default variant backs releaseLock; variant 13 backs removeEntry. addSpan, encode,
 * get, then and resolveSize need fields of other types, assigned after construction. Calling a
 * method on an instance whose fields hold other types fails with ClassCastException.
 * decodeAnimatedWebp is static and uses neither field.
 */
package app.network;

import app.cache.BitmapCache;
import app.client.ClientConfig;
import app.client.ContextClient;
import app.common.Checks;
import app.common.ClassKey;
import app.decode.DecodeSizeListener;
import app.encode.EncodeOptions;
import app.encode.FileEncoder;
import app.engine.ResourceHolder;
import app.inject.ValueFactory;
import app.key.EntryKey;
import app.lock.LockEntry;
import app.messaging.ExecutorHolder;
import app.messaging.MessengerClient;
import app.messaging.ResultContinuation;
import app.pool.ObjectPool;
import app.provide.InstanceSource;
import app.resource.BitmapHolder;
import app.resource.DrawableHolder;
import app.text.InfoSpan;
import app.text.SpanCallback;
import app.text.SpanInfo;
import app.text.TrackedSpannable;
import app.util.SpanFactory;
import app.work.CompletedState;
import app.work.FailedState;
import androidx.collection.ArrayMap;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.Operation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Library internals that R8 had merged into MultiHandler, moved here unchanged so that the app's
 * track-upload callbacks of MultiHandler (onResponse, onErrorResponse, onError) and the request
 * queue singleton compile: Glide's disk-cache write locker, model-to-resource class cache,
 * BitmapDrawable encoder and animated-WebP decoding, WorkManager's OperationImpl state
 * (SettableFuture's constructor is private), the emoji2 span callback, a datatransport
 * context-client provider (Dagger) and Firebase Messaging's RPC continuation. No served library
 * has these internals and no job reaches them, so this file stays out of the build (GUIDE rule 5).
 */
public final class MultiHandlerLibraryParts
        implements
        Continuation,
        FileEncoder,
        Operation,
        ValueFactory,
        SpanCallback {

    /**
     * Both fields are public and may be reassigned, so a type mismatch shows up only when a method
     * casts them.
     */
    public Object primary;
    public Object secondary;

    public MultiHandlerLibraryParts(int variant) {
        switch (variant) {
            case 7:
                primary = new AtomicReference<>();
                secondary = new ArrayMap();
                break;
            case 8:
                primary = new MutableLiveData();
                secondary = SettableFuture.create();
                // This call must come after both fields are assigned, because registerListener
                // casts primary and secondary; it posts the initial state so observers have a
                // value before any outcome.
                registerListener(Operation.INITIAL_STATE);
                break;
            case 13:
                primary = new HashMap<>();
                secondary = new HashMap<>();
                break;
            case 14:
                primary = new AtomicInteger();
                secondary = new AtomicInteger();
                break;
            // Any variant not listed above, such as 0 or 12, lands here; 14 is passed to the
            // ObjectPool constructor.
            default:
                primary = new HashMap<>();
                secondary = new ObjectPool(14);
                break;
        }
    }

    public static DrawableHolder decodeAnimatedWebp(ImageDecoder.Source source, int width, int height, EncodeOptions options) throws IOException {
        // The listener receives the requested width, height and options. A source that decodes to
        // a still image gives some other Drawable, which the next check rejects.
        Drawable drawable = ImageDecoder.decodeDrawable(source, new DecodeSizeListener(width, height, options));
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated webp, failing: " + drawable);
        }
        return new DrawableHolder((AnimatedImageDrawable) drawable, 2);
    }

    @Override
    public Object getSpannable() {
        // Returns null until addSpan stores a TrackedSpannable, and throws if primary holds any
        // other type.
        return ((TrackedSpannable) primary);
    }

    @Override
    public boolean addSpan(CharSequence text, int start, int end, SpanInfo span) {
        // Flag 4 means the span is skipped
        if ((span.flags & 4) > 0) {
            return true;
        }
        // The spannable is created lazily on the first span that is not skipped. Text that is
        // already Spannable is used as it is; other text is copied into a SpannableString first.
        if ((TrackedSpannable) primary == null) {
            primary = new TrackedSpannable(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        ((SpanFactory) secondary).getClass();
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
        // range is not covered by the span.
        InfoSpan wrapper = new InfoSpan(span);
        ((TrackedSpannable) primary).setSpan(wrapper, start, end, 33);
        return true;
    }

    public void registerListener(Operation.State listener) {
        ((MutableLiveData) primary).postValue(listener);
        SettableFuture result = (SettableFuture) secondary;
        // Only a completed or failed state settles the future; any other state only updates the
        // LiveData.
        if (listener instanceof CompletedState) {
            result.complete((CompletedState) listener);
        } else if (listener instanceof FailedState) {
            result.fail(((FailedState) listener).cause);
        }
    }

    @Override
    public MutableLiveData getState() {
        return (MutableLiveData) primary;
    }

    @Override
    public SettableFuture getResult() {
        return (SettableFuture) secondary;
    }

    public void putList(Class key1, Class key2, Class key3, List value) {
        // ArrayMap is not synchronized, so writers lock on the map itself. The same three classes
        // replace the list stored earlier.
        synchronized (((ArrayMap) secondary)) {
            ((ArrayMap) secondary).put(new ClassKey(key1, key2, key3), value);
        }
    }

    @Override
    public int resolveSize(EncodeOptions options) {
        return ((FileEncoder) secondary).resolveSize(options);
    }

    @Override
    public Object get() {
        // Each call builds a new ContextClient from the current values of both sources.
        return new ContextClient((Context) ((InstanceSource) primary).get(), (ClientConfig) ((InstanceSource) secondary).get());
    }

    public void releaseLock(String id) {
        LockEntry entry;
        synchronized (this) {
            entry = (LockEntry) ((HashMap) primary).get(id);
            Checks.checkNotNull(entry, "Argument must not be null");
            // For example, a count of 2 drops to 1 and the entry stays; a count of 1 drops to 0
            // and the entry is removed and pooled; a count of 0 throws.
            if (entry.interestedThreads < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + id + ", interestedThreads: " + entry.interestedThreads);
            }
            if ((entry.interestedThreads -= 1) == 0) {
                LockEntry removed = (LockEntry) ((HashMap) primary).remove(id);
                // This guards against a different entry having been stored under the same id while
                // the lock was held.
                if (removed.equals(entry)) {
                    ((ObjectPool) secondary).recycleObject(removed);
                } else {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry +
                            ", but actually removed: " + removed + ", safeKey: " + id);
                }
            }
        }
        // The unlock runs after the monitor is released, so threads waiting on this object are not
        // held up by it.
        entry.lock.unlock();
    }

    /**
     * secondary maps a key to a value that is itself a key of primary, so both maps are cleared
     * together. An unknown key gives null, and primary.remove(null) removes a null-keyed entry if
     * there is one.
     */
    public void removeEntry(EntryKey key) {
        HashMap map = (HashMap) secondary;
        Object mapping = map.get(key);
        map.remove(key);
        ((HashMap) primary).remove(mapping);
    }

    @Override
    public boolean encode(Object value, File file, EncodeOptions options) {
        // The resource must hold a BitmapDrawable. Its bitmap is wrapped with the BitmapCache in
        // primary and passed to the encoder in secondary, whose result is returned.
        Bitmap bitmap = ((BitmapDrawable) ((ResourceHolder) value).get()).getBitmap();
        BitmapCache encoder = (BitmapCache) primary;
        BitmapHolder wrapper = new BitmapHolder(encoder, bitmap);
        return ((FileEncoder) secondary).encode(wrapper, file, options);
    }

    @Override
    public Object then(Task input) {
        MessengerClient client = (MessengerClient) primary;
        // getClass() throws NullPointerException when primary is null, before the task is
        // inspected.
        client.getClass();
        // Only a successful task whose Bundle has the google.messenger key triggers a resend of
        // the Bundle in secondary. Failed tasks and other results are returned unchanged.
        if (input.isSuccessful()) {
            Bundle bundle = (Bundle) input.getResult();
            if (bundle != null && bundle.containsKey("google.messenger")) {
                return client.send((Bundle) secondary).onSuccessTask(ExecutorHolder.executor, ResultContinuation.INSTANCE);
            }
        }
        return input;
    }
}
