/*
 * Collects several unrelated callbacks in one class; `target` holds a different object for each
 * use, and each method casts it to the type it needs. One use is a consent-state map from
 * ConsentType to ConsentStatus. `toString` encodes it as a leading '1' plus one status code per
 * type, and `parseState` reads that form back. Other methods pick a measurement log sink from a
 * severity ordinal and two flags, or read a settings file into JSON. Others back off a token
 * refresh after failure, dismiss a swiped view, and forward toolbar and menu events. A method
 * called on an instance whose target has another type fails with ClassCastException.
 */
package app.callbacks2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.c0_2;
import app.accessibility.SwipeCallback;
import app.diagnostics.LogSink;
import app.errors.TokenException;
import app.io.StreamUtils;
import app.log.EventLogger;
import app.measurement.MeasurementHost;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.menu.PanelCallback;
import app.menu.SubMenuModel;
import app.messages.BaseMessageHolder;
import app.refresh.TokenRefresher;
import R.StateCallback;
import app.toolbar.ToolbarMenuPresenter;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import app.crash.CrashFileUtils;
import app.dispatch2.MarkerClickListener;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.io.FileInputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Library internals that R8 had merged into ResultHandler, moved here (only the constructors renamed)
 * so that the app's
 * reply parsers of ResultHandler (types 12-16) and its track statistics compile: Google Analytics
 * consent state (ConsentType/ConsentStatus map, parse and toString), the measurement log sink
 * router and event listener, Firebase Crashlytics settings file, Firebase token refresh on
 * failure, the SwipeDismissBehavior accessibility dismiss, appcompat's menu-presenter and Toolbar
 * menu callbacks (private fields) and a marker-click no-op. No served library has these internals
 * and no job reaches them, so this file stays out of the build (GUIDE rule 5).
 */
public final class ResultHandlerLibraryParts implements zzv, ActionListener, OnFailureListener, PanelCallback, MenuCallback, MarkerClickListener, SwipeCallback {
    /**
     * Only `toString` reads this: 0 gives the consent encoding, any other value falls back to
     * `Object.toString`.
     */
    public final int type;
    /**
     * Shared by all methods, each casting it to its own type; the type-3 constructor leaves it
     * null.
     */
    public Object target;

    /**
     * Type 3 keeps `target` null; every other type starts with an empty consent map, which
     * `toString` encodes as '1' plus UNSET codes when the type is 0.
     */
    public ResultHandlerLibraryParts(int type) {
        this.type = type;
        switch (type) {
            case 3:
                return;
            default:
                this.target = new EnumMap(ConsentType.class);
                return;
        }
    }

    /**
     * Copies the entries into a new map, so later `setConsent*` calls change only this instance,
     * not the caller's map.
     */
    public ResultHandlerLibraryParts(EnumMap consentValues) {
        this.type = 0;
        EnumMap enumMap = new EnumMap(ConsentType.class);
        this.target = enumMap;
        enumMap.putAll(consentValues);
    }

    /**
     * Type 17 points `target` at the settings file inside the given directory; `readSettings`
     * opens it.
     */
    public ResultHandlerLibraryParts(CrashFileUtils crashFileUtils) {
        this.type = 17;
        this.target = new File((File) crashFileUtils.directory, "com.crashlytics.settings.json");
    }

    /**
     * Requires a string longer than the count of consent types and starting with '1'; otherwise,
     * or for an empty string, it returns an empty type-0 map. Each type, in declaration order,
     * takes the next character; a character matching no status code gives UNSET, and characters
     * past the last type are ignored.
     */
    public static ResultHandlerLibraryParts parseState(String consentStatusString) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        if (consentStatusString.length() > ConsentType.values().length && consentStatusString.charAt(0) == '1') {
            ConsentType[] values = ConsentType.values();
            // Starts at 1 to skip the leading '1' marker.
            int i = 1;
            for (ConsentType consentType : values) {
                char charAt = consentStatusString.charAt(i);
                i++;
                ConsentStatus consentStatus = ConsentStatus.UNSET;
                ConsentStatus[] values2 = ConsentStatus.values();
                int length = values2.length;
                int i4 = 0;
                // Linear search over the statuses; the first status whose code matches wins.
                while (i4 < length) {
                    if (values2[i4].code == charAt) {
                        consentStatus = values2[i4];
                        break;
                    }
                    i4++;
                }
                enumMap.put(consentType, consentStatus);
            }
            return new ResultHandlerLibraryParts(enumMap);
        }
        return new ResultHandlerLibraryParts(0);
    }

    /**
     * Maps -30 to TCF, -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION. Any other code,
     * such as 10, stores UNSET. An earlier entry for the same type is overwritten.
     */
    public final void setConsentFromCode(ConsentType contentType, int code) {
        ConsentStatus consentStatus;
        if (code != -30) {
            if (code != -20) {
                if (code != -10) {
                    if (code != 0) {
                        if (code == 30) {
                            consentStatus = ConsentStatus.INITIALIZATION;
                        } else {
                            consentStatus = ConsentStatus.UNSET;
                        }
                    } else {
                        consentStatus = ConsentStatus.API;
                    }
                } else {
                    consentStatus = ConsentStatus.MANIFEST;
                }
            } else {
                consentStatus = ConsentStatus.API;
            }
        } else {
            consentStatus = ConsentStatus.TCF;
        }
        ((EnumMap) this.target).put(contentType, consentStatus);
    }

    public final void setConsentStatus(ConsentType contentType, ConsentStatus status) {
        ((EnumMap) this.target).put(contentType, status);
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                // Writes '1' and then one code per ConsentType in declaration order, using UNSET
                // where the map has no entry. The output's length is always the type count plus
                // one, the shape `parseState` accepts.
                StringBuilder stringBuilder = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) this.target).get(consentType);
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    stringBuilder.append(consentStatus.code);
                }
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Picks a sink by ordinal. 3 gives networkLog. 4 gives eventLog if `z`, else infoLog if `z2`,
     * else warningLog. 0 gives bootLog. 1 gives verboseLog if `z`, else errorLog if `z2`, else
     * debugLog. Every other ordinal gives defaultLog.
     */
    @Override
    public final void zza(zzs zzs, String str, List list, boolean z, boolean z2) {
        int c = zzs.ordinal();
        MeasurementHost measurementHost = (MeasurementModule) this.target;
        LogSink logSink;
        int size;
        DiagnosticLogs diagnosticLogs;
        if (c == 3) {
            logSink = measurementHost.zzj().networkLog;
        } else if (c != 4) {
            switch (c) {
                case 0:
                    logSink = measurementHost.zzj().bootLog;
                    break;
                case 1:
                    diagnosticLogs = measurementHost.zzj();
                    if (!z) {
                        if (!z2) {
                            logSink = diagnosticLogs.debugLog;
                            break;
                        } else {
                            logSink = diagnosticLogs.errorLog;
                            break;
                        }
                    }
                    logSink = diagnosticLogs.verboseLog;
                    break;
                default:
                    logSink = measurementHost.zzj().defaultLog;
                    break;
            }
        } else {
            diagnosticLogs = measurementHost.zzj();
            if (!z) {
                if (!z2) {
                    logSink = diagnosticLogs.warningLog;
                } else {
                    logSink = diagnosticLogs.infoLog;
                }
            } else {
                logSink = diagnosticLogs.eventLog;
            }
        }
        // One argument is logged after the message, and two arguments put the first before the
        // message. Three go in order. An empty list, or one of four or more, logs the message
        // alone and drops the arguments.
        size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logSink.log(str);
                } else {
                    logSink.log(str, list.get(0), list.get(1), list.get(2));
                }
            } else {
                logSink.log(list.get(0), str, list.get(1));
            }
        } else {
            logSink.log(str, list.get(0));
        }
    }

    /**
     * A null or empty app id never reaches the executor: it is reported to the router's error log
     * if a router exists, and otherwise dropped. A non-empty id submits an EventTask carrying this
     * listener and the three arguments.
     */
    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        AnalyticsCore analyticsCore = (AnalyticsCore) this.target;
        if (TextUtils.isEmpty(str)) {
            EventRouter eventRouter = analyticsCore.router;
            if (eventRouter != null) {
                DiagnosticLogs diagnosticLogs = eventRouter.logs;
                EventRouter.ensureLogs(diagnosticLogs);
                diagnosticLogs.errorLog.log("AppId not known when logging event", str2);
                return;
            }
            return;
        }
        analyticsCore.zzl().submit(new EventTask(this, str, str2, bundle));
    }

    /**
     * Returns false and leaves the view as it is unless the behaviour's `w` accepts it. Otherwise
     * the view slides one full width and turns transparent. It moves left when `d` is 0 in
     * right-to-left layout or 1 in left-to-right; for example, a 300-pixel view with `d` 0 in
     * left-to-right moves by +300.
     */
    @Override
    public final boolean swipeView(View swipeView) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (swipeDismissBehavior.w(swipeView)) {
            boolean rtl = swipeView.getLayoutDirection() == 1;
            int i = swipeDismissBehavior.d;
            boolean toStart = (i == 0 && rtl) || (i == 1 && !rtl);
            swipeView.offsetLeftAndRight(toStart ? -swipeView.getWidth() : swipeView.getWidth());
            swipeView.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    /**
     * Returns null when the file is missing or when reading or parsing throws; the finally block
     * hands the stream, possibly still null, to `StreamUtils.close`.
     */
    public final JSONObject readSettings() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        FileInputStream fileInputStream = null;
        JSONObject jSONObject = null;
        try {
            File file = (File) this.target;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                String content = StreamUtils.read(fileInputStream);
                jSONObject = new JSONObject(content);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2);
                jSONObject = null;
            }
        } catch (Exception e) {
            return jSONObject;
        } finally {
            StreamUtils.close(fileInputStream);
        }
        return jSONObject;
    }

    @Override
    public final void onFailure(Exception e) {
        // Exceptions other than TokenException are ignored. The refresher is reached through the
        // LocationSaver held in `target`.
        if (e instanceof TokenException) {
            EventLogger logger = TokenRefresher.logger;
            logger.log("Failure to refresh token; scheduling refresh after failure");
            TokenRefresher tokenRefresher = (TokenRefresher) ((LocationSaver) this.target).target;
            // Doubles the delay up to 960 seconds; any other value falls back to 30.
            int delay = (int) tokenRefresher.delaySeconds;
            if (delay == 30 || delay == 60 || delay == 120 || delay == 240 || delay == 480) {
                tokenRefresher.delaySeconds *= 2;
            } else if (delay == 960) {
                tokenRefresher.delaySeconds = 960;
            } else {
                tokenRefresher.delaySeconds = 30;
            }
            // Example: a stored delay of 120 becomes 240, so the refresh is posted 240000 ms later
            // and `expiresAt` is the current wall-clock time plus 240000.
            long j = tokenRefresher.delaySeconds * 1000L;
            long j2 = j + System.currentTimeMillis();
            tokenRefresher.expiresAt = j2;
            logger.log("Scheduling refresh for " + j2);
            tokenRefresher.handler.postDelayed(tokenRefresher.refreshTask, j);
        }
    }

    /**
     * Selecting the presenter's own root menu returns false without changes. For a submenu, its
     * item id is recorded before the presenter's callback is asked; with no callback it returns
     * false.
     */
    @Override
    public final boolean onPanelSelected(MenuModel menuModel) {
        ToolbarMenuPresenter menuPresenter = (ToolbarMenuPresenter) this.target;
        if (menuModel == menuPresenter.menu) {
            return false;
        }
        menuPresenter.selectedId = ((SubMenuModel) menuModel).info.id;
        PanelCallback panelCallback = menuPresenter.callback;
        return panelCallback != null ? panelCallback.onPanelSelected(menuModel) : false;
    }

    @Override
    public final void onPanelChanged(MenuModel menuModel, boolean z) {
        // A submenu closes the whole tree from its root before the change is forwarded.
        if (menuModel instanceof SubMenuModel) {
            ((SubMenuModel) menuModel).owner.getRootMenu().close(false);
        }
        PanelCallback panelCallback = ((ToolbarMenuPresenter) this.target).callback;
        if (panelCallback != null) {
            panelCallback.onPanelChanged(menuModel, z);
        }
    }

    /**
     * Returns false, so the map's default marker handling still runs.
     */
    @Override
    public final boolean onMarkerClick(Marker mapMarker) {
        ((BaseMessageHolder) this.target).getClass();
        return false;
    }

    /**
     * Reports handled only when the toolbar has a callback and that callback returns true.
     */
    @Override
    public final boolean onItemSelected(MenuModel menuModel, MenuItem menuItem) {
        MenuCallback menuCallback = ((Toolbar) this.target).e0;
        if (menuCallback == null || !menuCallback.onItemSelected(menuModel, menuItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final void onMenuOpened(MenuModel menuModel) {
        Toolbar toolbar = (Toolbar) this.target;
        ToolbarMenuPresenter menuPresenter = toolbar.a.G;
        // State callbacks are notified only while no overflow menu is showing; the toolbar's own
        // callback below is called in either case. A copy-on-write list lets callbacks register or
        // leave during the loop.
        if (menuPresenter == null || !menuPresenter.isOverflowMenuShowing()) {
            for (StateCallback stateCallback : (CopyOnWriteArrayList<StateCallback>) toolbar.T.b) {
                ((c0_2) stateCallback).a.t(menuModel);
            }
        }
        MenuCallback menuCallback = toolbar.e0;
        if (menuCallback != null) {
            menuCallback.onMenuOpened(menuModel);
        }
    }
}
