/*
 * Adapts one object to several callback interfaces, and each interface method casts target to the
 * type that method needs: WindowDelegate for the menu calls, CrashLogHandler for event logging,
 * AnalyticsCore for upload results, ContextProvider for the package name, BaseMessageHolder for
 * marker clicks and RecaptchaAction for the continuation. The one constructor sets target to a
 * TextViewWrapper, and attachLogger later replaces it. So a method works only while target holds
 * the type it casts to; otherwise the cast throws ClassCastException.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import app.analytics.EventReceiver;
import app.auth.AuthFlowException;
import app.breadcrumbs.BreadcrumbProvider;
import app.callbacks2.AnalyticsCore;
import app.callbacks2.UploadCallback;
import app.context.ContextProvider;
import app.crash.CrashController;
import app.crash.CrashCore;
import app.crash.CrashLogHandler;
import app.crash.LogWriteTask;
import app.dispatch2.MarkerClickListener;
import app.followers.MarkerItem;
import app.map.BaseMessageHolder;
import com.google.android.gms.maps.model.Marker;
import app.menu.MenuModel;
import app.menu.MenuStateCallback;
import app.provide.InstanceSource;
import app.text.TextViewWrapper;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Library internals that R8 had merged into CallbackHandler, moved here (only the constructors renamed
 * and buildEventJson called on CallbackHandler)
 * so that the app's
 * request and response code of CallbackHandler compiles: the emoji2 TextView helper, appcompat's
 * action-menu presenter callback (AppCompatDelegateImpl internals), Firebase Crashlytics breadcrumb
 * and analytics-event logging, Google Analytics upload callback, a Dagger/datatransport package-name
 * provider, an android-maps-utils marker-collection click and the Firebase Auth reCAPTCHA
 * continuation. No served library has these internals and no job reaches them, so this file stays
 * out of the build (GUIDE rule 5).
 */
public class CallbackHandlerLibraryParts implements MenuStateCallback, UploadCallback, InstanceSource, Continuation, MarkerClickListener, EventReceiver, BreadcrumbProvider {
    /**
     * Always 8, since the only constructor sets it, and no method reads it to choose a branch.
     */
    public final int kind;
    public Object target;

    public CallbackHandlerLibraryParts(TextView view) {
        this.kind = 8;
        Preconditions.checkNotNull(view, "textView cannot be null");
        this.target = new TextViewWrapper(view);
    }

    @Override
    public void onMenuPanelClosed(MenuModel menu, boolean z) {
        ((WindowDelegate) target).closeActionMenu(menu);
    }

    @Override
    public boolean onOpenMenu(MenuModel menu) {
        Window.Callback callback = ((WindowDelegate) target).window.getCallback();
        // A window without a callback still reports the menu as opened by returning true.
        if (callback == null) {
            return true;
        }
        callback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public void attachLogger(CrashLogHandler logger) {
        // From here on, target is the logger that logEvent casts and reads.
        this.target = logger;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    @Override
    public void logEvent(String eventName, Bundle eventParams) {
        CrashLogHandler handler = (CrashLogHandler) target;
        // A null target drops the event without logging anything.
        if (handler != null) {
            try {
                // The event becomes a JSON string from CallbackHandler.buildEventJson with $A$: in
                // front; a JSONException there drops the event.
                String logMessage = "$A$:" + CallbackHandler.buildEventJson(eventName, eventParams);
                CrashCore core = handler.core;
                // Time since core.startTime: for example, a startTime of 1000 and a current time
                // of 4500 give 3500 ms, which goes to LogWriteTask with the message.
                long elapsed = System.currentTimeMillis() - core.startTime;
                CrashController controller = core.controller;
                LogWriteTask writeTask = new LogWriteTask(controller, elapsed, logMessage);
                controller.worker.submit(writeTask);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void logMessage(String paramString1, int paramInt, Throwable paramThrowable, byte[] paramArrayOfByte, Map paramMap) {
        ((AnalyticsCore) target).onUploadResult(paramString1, paramInt, paramThrowable, paramArrayOfByte, paramMap);
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextProvider) target).get();
        String packageName = context.getPackageName();
        // A null package name throws a NullPointerException with the provider message instead of
        // returning null.
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public boolean onMarkerClick(Marker paramMarker) {
        BaseMessageHolder messageHolder = (BaseMessageHolder) target;
        // True marks the click as consumed. Without a markerListener, false lets the map handle
        // the click in its default way.
        if (messageHolder.markerListener != null) {
            // The marker is looked up in markerRegistry.items; a marker not registered there
            // reaches the listener as null.
            messageHolder.markerListener.onMarkerSelected((MarkerItem) ((HashMap) messageHolder.markerRegistry.items).get(paramMarker));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object then(Task paramTask) {
        if (paramTask.isSuccessful()) {
            // On success, the reCAPTCHA client runs the action held in target, and its task
            // becomes the result.
            return ((RecaptchaTasksClient) paramTask.getResult()).executeTask((RecaptchaAction) target);
        } else {
            Exception exception = paramTask.getException();
            Preconditions.checkNotNull(exception);
            // An AuthFlowException turns into a completed task instead of a failure, so callers
            // carry on; any other exception stays a failed task.
            if (exception instanceof AuthFlowException) {
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    exception.getMessage();
                }
                return Tasks.forResult("");
            } else {
                return Tasks.forException(exception);
            }
        }
    }
}
