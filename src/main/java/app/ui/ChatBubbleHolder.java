/*
 * Cluster renderer that draws each map marker item as an icon built from an inflated layout that
 * shows the item's title. The constructor picks one of three layouts by layoutId, measures and
 * lays out the view, and hands it to an IconGenerator with a transparent background.
 * onBeforeClusterItemRendered then writes the title into that same view and turns it into the
 * marker's bitmap. Because the view is shared, each icon shows the title that was set just before
 * makeIcon().
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import app.followers.MarkerItem;
import com.google.android.gms.maps.GoogleMap;
import com.branotec.movecoin2.R;
import com.google.android.gms.maps.model.MarkerOptions;

public final class ChatBubbleHolder extends DefaultClusterRenderer<MarkerItem>
{

    public final IconGenerator helper;
    public View contentView;
    public final TextView title;


    public ChatBubbleHolder(FragmentActivity context, GoogleMap adapter, com.google.maps.android.clustering.ClusterManager clusterManager, int layoutId) {
        super(context, adapter, clusterManager);
        new SparseArray<>();
        Drawable initialBackground = (Drawable)(new ColorDrawable(0));
        float density = context.getResources().getDisplayMetrics().density;

        View chatheadView = null;
        helper = new IconGenerator(context);

        // Only layoutId 0, 1 or 2 inflates a view; any other value leaves it null, and the
        // findViewById call below then throws NullPointerException.
        if (layoutId == 0) {
            chatheadView = LayoutInflater.from(context).inflate(2131558462, null);
        } else if (layoutId == 1) {
            chatheadView = LayoutInflater.from(context).inflate(2131558511, null);
        } else if (layoutId == 2) {
            chatheadView = LayoutInflater.from(context).inflate(2131558697, null);
        }

        contentView = chatheadView;
        title = chatheadView.findViewById((int) R.id.text_view);

        // measure(0, 0) passes UNSPECIFIED specs, so the view takes its natural size, which
        // layout() then applies from the origin.
        contentView.measure(0, 0);
        int measuredWidth = contentView.getMeasuredWidth();

        contentView.layout(0, 0, measuredWidth, contentView.getMeasuredHeight());

        contentView.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Drawable bgDrawable = contentView.getBackground();

        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }

        contentView.draw(canvas);
        helper.setContentView(contentView);

        // The library's own text id is looked up; when the inflated layout contains it, that text
        // gets a fixed text appearance.
        TextView textView = (TextView) contentView.findViewById(com.google.maps.android.R.id.amu_text);
        if (textView != null) {
            textView.setTextAppearance(context, 2132083927);
        }

        // Colour 0 is fully transparent, so the generator draws no bubble behind the layout.
        helper.setBackground(initialBackground);
    }

    @Override
    public final void onBeforeClusterItemRendered(MarkerItem item, MarkerOptions markOpt) {
        MarkerItem team = item;

        title.setText(team.title);

        IconGenerator bubbleView = helper;
        {
            // The title also goes into the library text view when that view exists, in addition to
            // the title field set above.
            TextView textview = (TextView) contentView.findViewById(com.google.maps.android.R.id.amu_text);
            if(textview != null) {
                textview.setText(team.title);
            }
        }

        // makeIcon() renders the shared view in its current state, so the text must be set before
        // this call.
        Bitmap icon = bubbleView.makeIcon();

        markOpt.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(icon));
    }

}
