/*
 * Binds RouteItem records to map-bearing rows held by MapViewHolder. The constructor prepares the
 * date formats, an Italian-locale one-decimal number format and two drawables. onBindViewHolder
 * fills in the title, the time elapsed since startTime via formatDuration, the scaled score and
 * two suffixed figures. It also attaches four OffsetClickListeners and a DialogClickListener and
 * sets up the row's MapView. Coordinates reach the map directly when the holder already has its
 * GoogleMap, or otherwise through the MapView tag that MapViewHolder.onMapReady reads later.
 */
package app.adapters;

import app.callbacks.DialogClickListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import app.dispatch.ActionHandler;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.GoogleMap;
import androidx.core.content.res.ResourcesCompat;
import app.resources.ThemeHolder;
import app.tracking2.RouteItem;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class SessionAdapter extends RecyclerView.Adapter {
    public final SimpleDateFormat timeFormat;
    public final SimpleDateFormat dateTimeFormat;
    public final Context context;
    public final List items;
    public final List sessions;
    public final Drawable placeholderDrawable;
    public final Drawable emptyDrawable;
    /**
     * Collects every MapView that has been bound. Because it is a set, a view bound again is
     * stored only once.
     */
    public final HashSet mapViews;
    public final ActionHandler listener;
    public final NumberFormat decimalFormat;

    public SessionAdapter(FragmentActivity fragmentActivity, List sessions, ActionHandler listener) {
        this.mapViews = new HashSet<>();
        this.listener = listener;
        this.sessions = sessions;
        // items and sessions refer to the same list, so a change made through either is seen by
        // getItemCount and onBindViewHolder.
        this.items = sessions;
        this.context = fragmentActivity;
        Locale locale = Locale.ITALY;
        new SimpleDateFormat("HH:mm:ss");
        this.timeFormat = new SimpleDateFormat("HH:mm:ss");
        // Parses RouteItem.startTime. The pattern has no zone, so the default time zone applies.
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        NumberFormat integerFormat = NumberFormat.getInstance(locale);
        integerFormat.setMaximumFractionDigits(0);
        integerFormat.setMinimumFractionDigits(0);

        // One fraction digit, always shown, in Italian style: 1234.56 becomes "1.234,6" and 3
        // becomes "3,0".
        NumberFormat decimal1Format = NumberFormat.getInstance(locale);
        decimal1Format.setMaximumFractionDigits(1);
        decimal1Format.setMinimumFractionDigits(1);

        this.decimalFormat = decimal1Format;

        NumberFormat decimal2Format = NumberFormat.getInstance(locale);
        decimal2Format.setMaximumFractionDigits(2);
        decimal2Format.setMinimumFractionDigits(2);

        NumberFormat decimal3Format = NumberFormat.getInstance(locale);
        decimal3Format.setMaximumFractionDigits(3);
        decimal3Format.setMinimumFractionDigits(3);

        NumberFormat decimal4Format = NumberFormat.getInstance(locale);
        decimal4Format.setMaximumFractionDigits(4);
        decimal4Format.setMinimumFractionDigits(4);

        Resources resources = fragmentActivity.getResources();
        ThreadLocal themeContext = ThemeHolder.theme;
        this.placeholderDrawable = ResourcesCompat.getDrawable(resources, 2131231640, null);

        Resources resources2 = fragmentActivity.getResources();
        this.emptyDrawable = ResourcesCompat.getDrawable(resources2, 2131231700, null);
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position is its own view type, so a holder and its MapView are reused only for the
        // same row index.
        return i;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout whatever the view type. The holder gets this adapter so
        // that onMapReady can reach its context.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558533, viewGroup, false);
        return new MapViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        String timeDiff;
        MapViewHolder mapViewHolder = (MapViewHolder) holder;
        List list = this.items;
        RouteItem routeItem = (RouteItem) list.get(i);
        new Date();
        new Date();
        mapViewHolder.titleLabel.setText(((RouteItem) list.get(i)).title);
        String startTime = ((RouteItem) list.get(i)).startTime;
        try {
            Date date = this.dateTimeFormat.parse(startTime);
            this.timeFormat.format(date);
            // Elapsed whole seconds from startTime to now: a start 3725 seconds ago gives
            // formatDuration(3725), which is "1h:02':05''", followed by the string resource. If
            // startTime does not parse, elapsedLabel keeps its previous text.
            String timeDiff0 = this.formatDuration((int) ((System.currentTimeMillis() - date.getTime()) / 1000)).concat("");
            timeDiff = this.context.getResources().getString(2132018266);
            timeDiff0 = timeDiff0.concat(timeDiff);
            mapViewHolder.elapsedLabel.setText(timeDiff0);
        }
        catch (ParseException error) {
            error.printStackTrace();
        }
        double m = ((RouteItem) list.get(i)).distance;
        int locationCount = ((RouteItem) list.get(i)).locationCount;
        // timeLabel shows the score times ten with one decimal, so a score of 4.56 shows "45,6".
        m = ((RouteItem) list.get(i)).score * 10.0;
        NumberFormat format = this.decimalFormat;
        timeDiff = format.format(m);
        mapViewHolder.timeLabel.setText(timeDiff);
        // minutes goes to distanceLabel and hours to caloriesLabel. Each is shown with one decimal
        // and a string resource appended, so 12 minutes gives "12,0" plus that suffix.
        String distanceText = format.format(((RouteItem) list.get(i)).minutes).concat(this.context.getResources().getString(2132018344));
        mapViewHolder.distanceLabel.setText(distanceText);
        String caloriesText = format.format(((RouteItem) list.get(i)).hours).concat(this.context.getResources().getString(2132018343));
        mapViewHolder.caloriesLabel.setText(caloriesText);

        // The four clickable views get selector codes 0 to 3, which OffsetClickListener turns into
        // 15, 20, 40 and 60.
        OffsetClickListener layoutClickListener = new OffsetClickListener(this, i, 0);
        mapViewHolder.container.setOnClickListener(layoutClickListener);

        OffsetClickListener labelClickListener = new OffsetClickListener(this, i, 1);
        mapViewHolder.durationLabel.setOnClickListener(labelClickListener);

        OffsetClickListener playClickListener = new OffsetClickListener(this, i, 2);
        mapViewHolder.playButton.setOnClickListener(playClickListener);

        OffsetClickListener forwardClickListener = new OffsetClickListener(this, i, 3);
        mapViewHolder.forwardButton.setOnClickListener(forwardClickListener);

        // The expand icon's tag is reset to "0" on every bind, before a DialogClickListener is
        // attached with this adapter, the position, code 2 and the holder.
        mapViewHolder.expandIcon.setTag("0");
        DialogClickListener expandListener = new DialogClickListener(this, i, 2, mapViewHolder);
        mapViewHolder.expandIcon.setOnClickListener(expandListener);
        MapView mapView = mapViewHolder.mapView;
        if (mapView != null) {
            // MapView.onCreate creates the map view's delegate with a permissive thread policy.
            mapView.onCreate(null);
            mapView.setClickable(false);
            // The map view queues the holder until its delegate can hand out the map.
            mapView.getMapAsync(mapViewHolder);
        }
        // Runs even when mapView is null, since HashSet accepts a null element.
        this.mapViews.add(mapView);
        int card = ((RouteItem) list.get(i)).mapMode;
        // A positive mapMode shows the pin, and the forward, play, icon and duration views keep
        // whatever visibility they had. A mapMode of zero or below hides the map, pin and
        // placeholder and shows those four views instead.
        if (card > 0) {
            mapViewHolder.pinIcon.setVisibility(0);
            // With at least one location the map is shown and the placeholder hidden. With none,
            // the placeholder is shown and both the map and the pin are hidden.
            if (locationCount > 0) {
                LatLng location = new LatLng(((RouteItem) list.get(i)).latitude, ((RouteItem) list.get(i)).longitude);
                GoogleMap googleMap = mapViewHolder.googleMap;
                // googleMap is null until onMapReady has run. In that case only the tag set below
                // carries the coordinates, and onMapReady applies them.
                if (googleMap != null) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 13.0f));
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(location);
                    googleMap.addMarker(markerOptions);
                    googleMap.setMapType(1);
                }
                ((MapView) mapViewHolder.mapView).setTag(location);
                mapViewHolder.placeholderLabel.setVisibility(8);
                ((MapView) mapViewHolder.mapView).setVisibility(0);
            } else {
                mapViewHolder.placeholderLabel.setVisibility(0);
                ((MapView) mapViewHolder.mapView).setVisibility(8);
                mapViewHolder.pinIcon.setVisibility(8);
            }
        } else {
            ((MapView) mapViewHolder.mapView).setVisibility(8);
            mapViewHolder.forwardButton.setVisibility(0);
            mapViewHolder.iconView.setVisibility(0);
            mapViewHolder.durationLabel.setVisibility(0);
            mapViewHolder.playButton.setVisibility(0);
            mapViewHolder.pinIcon.setVisibility(8);
            mapViewHolder.placeholderLabel.setVisibility(8);
        }

    }

    // Formats a number of seconds as "1h:05':09''" or "5':09''".
    public final String formatDuration(int totalSeconds) {
        // totalSeconds is split into whole minutes and leftover seconds, so 309 gives 5 minutes
        // and 9 seconds and the result "5':09''".
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        StringBuilder builder;
        Object secondsPart;
        // From 60 minutes on, hours are split off and never wrapped into days: 90000 seconds gives
        // "25h:00':00''".
        if (minutes >= 60) {
            int hours = minutes / 60;
            int remainingMinutes = minutes % 60;
            builder = new StringBuilder();
            builder.append(hours);
            builder.append("h:");
            builder.append(remainingMinutes < 10 ? (Object) ("0" + remainingMinutes)
                    : (Object) Integer.valueOf(remainingMinutes));
            builder.append("':");
            if (seconds >= 10) {
                secondsPart = seconds;
            } else {
                secondsPart = "0" + seconds;
            }
        } else {
            builder = new StringBuilder();
            builder.append(minutes);
            builder.append("':");
            if (seconds >= 10) {
                secondsPart = seconds;
            } else {
                secondsPart = "0" + seconds;
            }
        }
        // Seconds under 10 get a leading zero in both branches.
        return builder.append(secondsPart).append("''").toString();
    }
}
