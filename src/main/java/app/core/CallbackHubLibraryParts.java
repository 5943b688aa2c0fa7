/*
 * Groups many callbacks behind one class; each constructor sets `kind` and `target`, and each
 * method casts `target` to the type it needs. `get` builds a scheduler configuration with one
 * delay policy per event priority. Other methods forward analytics events and network failures,
 * close a drawer, and set or cancel delayed menu switches on a shared Handler. Still others update
 * an app bar from window insets and hand Volley responses to an executor. `cancelPendingActions`
 * and `dismissWithDelay` cooperate through the Handler, using the menu model as the message token.
 */
package app.core;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import app.runnables.DispatchRunnable;
import app.accessibility.ViewCommand;
import app.callbacks2.AnalyticsCore;
import app.callbacks2.AnalyticsEventListener;
import app.callbacks2.EventLogger;
import app.callbacks2.MeasurementHost;
import app.callbacks2.NetworkCallback;
import app.callbacks2.SharedBinding;
import app.callbacks2.SwitchRunnable;
import app.callbacks2.WorkItem;
import app.clock.Clock;
import app.clock.ClockModule;
import app.connector.EventConnector;
import app.connector.EventConnectorImpl;
import app.events.EventCallback;
import app.handlers.BinderListHolder;
import app.inject.InstanceProvider;
import app.menu.MenuEntry;
import app.menu.MenuModel;
import app.menu.MenuSlot;
import app.menu.NamedBinderList;
import app.messages.BaseMessageHolder;
import app.platform.AppContainer;
import app.priority.EventPriority;
import app.providers.InstanceFactory;
import app.reactive.CompletionObserver;
import app.receivers.BundleEventReceiver;
import app.scheduling.ConfigValue;
import app.scheduling.SchedulerConfig;
import app.scheduling.SchedulingFlag;
import app.services.AppServices;
import app.subscriptions.SubscriptionHandle;
import app.widget.MenuHoverListener;
import app.widget.ViewCallback;
import com.google.android.gms.common.api.internal.F_2;
import app.callbacks2.LocationSaver;
import app.dispatch2.InfoWindowClickListener;
import com.google.android.gms.maps.model.Marker;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Library internals that R8 had merged into CallbackHub, moved here (only the constructors renamed)
 * so that the app's
 * reply parsers of CallbackHub (kinds 16-19), its distance store and its tracking-enabled success
 * callback compile: a datatransport scheduler-config provider (Dagger), Google Analytics and
 * Crashlytics event forwarding, the measurement network callback, DrawerLayout's accessibility
 * close, appcompat's cascading-menu hover callbacks, an android-maps-utils info-window no-op, an
 * Rx-style completion observer, AppBarLayout's window-insets listener (private fields), Volley's
 * response delivery, and Firebase app / JobScheduler / Analytics constructors. No served library
 * has these internals and no job reaches them, so this file stays out of the build (GUIDE rule 5).
 */
public final class CallbackHubLibraryParts implements InstanceFactory, AnalyticsEventListener, NetworkCallback, ViewCommand, MenuHoverListener, ViewCallback, InfoWindowClickListener, BundleEventReceiver, CompletionObserver, OnApplyWindowInsetsListener, EventCallback {
    /**
     * Records which constructor built the instance; no method here reads it.
     */
    public final int kind;
    public final Object target;

    /**
     * Takes the shared binding held in ClockModule as the target.
     */
    public CallbackHubLibraryParts() {
        this.kind = 0;
        SharedBinding binding = ClockModule.binding;
        this.target = binding;
    }

    /**
     * A non-empty origin always throws. Only a null or empty origin is logged, as an "_err" event
     * from "auto" stamped with the current time.
     */
    @Override
    public void onAnalyticsEvent(String str, String str2, Bundle bundle) {
        if (!TextUtils.isEmpty(str)) {
            ((MeasurementHost) ((EventLogger) this.target).host).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((MeasurementHost) ((EventLogger) this.target).host).clock.getClass();
        ((EventLogger) this.target).logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Closes rather than opens. Gravity is first resolved against the layout direction, so START
     * and END become LEFT and RIGHT. A view with neither side, or one locked open (lock mode 2),
     * is left alone and false is returned.
     */
    @Override
    public boolean tryOpenDrawer(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        drawerLayout.getClass();
        int absGravity = androidx.core.view.GravityCompat.getAbsoluteGravity(((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity, ViewCompat.getLayoutDirection(view));
        if ((absGravity & (android.view.Gravity.LEFT | android.view.Gravity.RIGHT)) == 0 || drawerLayout.getDrawerLockMode(view) == 2) {
            return false;
        }
        drawerLayout.closeDrawer(view, true);
        return true;
    }

    /**
     * Removes only what `dismissWithDelay` posted with this menu model as its token.
     */
    @Override
    public void cancelPendingActions(MenuModel menuModel, MenuItem menuItem) {
        ((NamedBinderList) this.target).handler.removeCallbacksAndMessages(menuModel);
    }

    /**
     * Passes the status code, error and body on as a failed response; the URL and headers are
     * dropped.
     */
    @Override
    public void onNetworkFailure(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((AnalyticsCore) this.target).handleResponse(true, i, th, bArr);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        ((BaseMessageHolder) this.target).getClass();
    }

    /**
     * DEFAULT waits 30000 to 86400000 ms, HIGHEST 1000 to 86400000 ms, and VERY_LOW exactly
     * 86400000 ms, also requiring device idle. A missing clock throws NullPointerException.
     */
    @Override
    public Object get() {
        Clock clock = (Clock) ((InstanceProvider) this.target).get();
        HashMap hashMap = new HashMap();
        Set emptySet = Collections.emptySet();
        if (emptySet != null) {
            hashMap.put(EventPriority.DEFAULT, new ConfigValue(30000L, 86400000L, emptySet));
            Set emptySet2 = Collections.emptySet();
            if (emptySet2 != null) {
                hashMap.put(EventPriority.HIGHEST, new ConfigValue(1000L, 86400000L, emptySet2));
                Set emptySet3 = Collections.emptySet();
                if (emptySet3 != null) {
                    Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(new SchedulingFlag[]{SchedulingFlag.DEVICE_IDLE})));
                    if (unmodifiableSet != null) {
                        hashMap.put(EventPriority.VERY_LOW, new ConfigValue(86400000L, 86400000L, unmodifiableSet));
                        if (clock != null) {
                            // Only three priorities are put, so this throws whenever EventPriority
                            // has more than three constants.
                            if (hashMap.keySet().size() < EventPriority.values().length) {
                                throw new IllegalStateException("Not all priorities have been configured");
                            }
                            new HashMap();
                            return new SchedulerConfig(clock, hashMap);
                        }
                        throw new NullPointerException("missing required property: clock");
                    }
                    throw new NullPointerException("Null flags");
                }
                throw new NullPointerException("Null flags");
            }
            throw new NullPointerException("Null flags");
        }
        throw new NullPointerException("Null flags");
    }

    /**
     * Subscription events need no action.
     */
    @Override
    public void onEvent(SubscriptionHandle handle) {
    }

    /**
     * Errors are swallowed.
     */
    @Override
    public void onError(Throwable th) {
    }

    /**
     * Stores the insets only when the app bar fits system windows, otherwise null. Only a change
     * redoes the draw decision and the layout. The insets are returned as received, not consumed.
     */
    @Override
    public WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        appBarLayout.getClass();
        WeakHashMap viewMap = ViewCompat.viewMap;
        WindowInsetsCompat newInsets = insets;
        if (!appBarLayout.getFitsSystemWindows()) {
            newInsets = null;
        }
        if (!Objects.equals(appBarLayout.t, newInsets)) {
            appBarLayout.t = newInsets;
            boolean willDraw = true;
            // Drawing stays off unless `H` is non-null and the top inset is above zero.
            if (appBarLayout.H == null || appBarLayout.getTopInset() <= 0) {
                willDraw = false;
            }
            appBarLayout.setWillNotDraw(!willDraw);
            appBarLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Forwards the bundle under origin "clx" and event name "_ae".
     */
    @Override
    public void logAppEvent(Bundle bundle) {
        ((EventConnectorImpl) ((EventConnector) this.target)).logEvent("clx", "_ae", bundle);
    }

    /**
     * Marks the request delivered and records "post-response" before the delivery runnable is
     * queued on the holder's executor.
     */
    public void deliverResponse(Request networkRequest, Response response, LocationSaver locationSaver) {
        networkRequest.markDelivered();
        networkRequest.addMarker("post-response");
        DispatchRunnable runnable = new DispatchRunnable(networkRequest, response, locationSaver, 17);
        ((BinderListHolder) this.target).execute(runnable);
    }

    @Override
    public void dismissWithDelay(MenuModel menuModel, MenuEntry menuEntry) {
        NamedBinderList menu = (NamedBinderList) this.target;
        Handler handler = menu.handler;
        MenuSlot nextSlot = null;
        // A null token clears every pending callback on the handler, so at most one delayed switch
        // is pending at a time.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = menu.slots;
        int size = arrayList.size();
        int i2 = 0;
        while (true) {
            if (i2 >= size) {
                i2 = -1;
                break;
            } else if (menuModel == ((MenuSlot) arrayList.get(i2)).menu) {
                break;
            } else {
                i2++;
            }
        }
        // A model found in no slot posts nothing. Otherwise the next slot, or null after the last,
        // is switched to 200 ms from now. For example, with slots [A, B], A schedules B and B
        // schedules null.
        if (i2 != -1) {
            int i3 = i2 + 1;
            if (i3 < arrayList.size()) {
                nextSlot = (MenuSlot) arrayList.get(i3);
            }
            SwitchRunnable action = new SwitchRunnable(this, nextSlot, menuEntry, menuModel, 6);
            long uptimeMillis = SystemClock.uptimeMillis() + 200;
            menu.handler.postAtTime(action, menuModel, uptimeMillis);
        }
    }

    /**
     * Kind 8: the handler is wrapped in a BinderListHolder with mode 2, which `deliverResponse`
     * executes through.
     */
    public CallbackHubLibraryParts(Handler handler) {
        this.kind = 8;
        this.target = new BinderListHolder(handler, 2);
    }

    /**
     * Activates the container before its services are built, then registers an F_2 built on this
     * instance through `d_2`.
     */
    public CallbackHubLibraryParts(AppContainer appContainer) {
        this.kind = 6;
        appContainer.ensureActive();
        this.target = new AppServices(appContainer);
        com.google.android.gms.common.api.internal.d_2.b((Application) appContainer.context.getApplicationContext());
        com.google.android.gms.common.api.internal.d_2.e.a(new F_2(this, 1));
    }







    /**
     * Kind 1: the work item passes through `Preconditions.j` before being stored.
     */
    public CallbackHubLibraryParts(WorkItem jobWorkItem) {
        this.kind = 1;
        Preconditions.j(jobWorkItem);
        this.target = jobWorkItem;
    }

    /**
     * Kind 3 keeps only the analytics core; the string argument is not stored.
     */
    public CallbackHubLibraryParts(AnalyticsCore analyticsCore, String str) {
        this.kind = 3;
        this.target = analyticsCore;
    }
}
