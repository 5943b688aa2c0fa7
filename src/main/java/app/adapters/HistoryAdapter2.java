/*
 * Binds FeedEntry history rows and opens a confirmation dialog for an entry. Each bind reformats
 * the entry's date string from inputDateFormat to outputDateFormat, sets the icon, status and
 * checkbox by the entry's type, and shows follower as the title. showDialog is static and takes
 * the adapter only for its context. It sizes the dialog by orientation, sets the message and
 * option visibility by type, and gives one shared selection cell to both the radio group listener
 * and the ClickHandler on the delete view. Callers set context, items and both date formats before
 * the list binds.
 */
package app.adapters;

import app.callbacks.CheckedOptionListener;
import app.callbacks.ClickHandler;
import app.callbacks.DialogCancelListener;
import app.callbacks.DialogClickListener2;
import model.FeedEntry;
import app.tracking2.MultiTypeHandler;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists FeedEntry entries. Tapping a row or its icon opens showDialog, and the checkbox goes to
 * DialogClickListener2.
 */
public final class HistoryAdapter2 extends RecyclerView.Adapter {

    public Context context;

    public MultiTypeHandler listener;
    public SimpleDateFormat outputDateFormat;
    public SimpleDateFormat inputDateFormat;

    public List<FeedEntry> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only recycles a holder back into the
        // same position; onCreateViewHolder ignores the type and inflates one layout for all
        // positions.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder castedHolder = (ItemViewHolder) holder;

        FeedEntry fileNameOfMsg = items.get(position);

        Date dateOfMessage = new Date();

        String dateContentStream = items.get(position).date;

        // On a ParseException the trace is printed and dateText keeps its earlier text; the
        // patterns come from whoever set the two format fields.
        try {
            Date dt = inputDateFormat.parse(dateContentStream);

            String now = outputDateFormat.format(dt);
            castedHolder.dateText.setText(now);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Defaults are restored first because holders can be rebound: the date is shown, the icon
        // gets the standard image and the checkbox is hidden. The type branches below then
        // override these.
        castedHolder.dateText.setVisibility(View.VISIBLE);

        castedHolder.iconView.setImageResource(2131230950);

        castedHolder.checkBox.setVisibility(View.GONE);

        // Type 1 hides the date and clears the status; type 0 shows a status string and the icon;
        // type 2 swaps the icon for the checkbox. Any other type keeps the defaults, and only
        // types 0 and 2 set iconView's visibility.
        if (items.get(position).type == 1)  {

            castedHolder.statusText.setText("");

            castedHolder.dateText.setVisibility(View.GONE);

            castedHolder.iconView.setImageResource(2131231667);
        }
        else {
            if (items.get(position).type == 0)  {
                castedHolder.statusText.setText(context.getResources().getString(2132018284));

                castedHolder.iconView.setVisibility(View.VISIBLE);

                castedHolder.iconView.setImageResource(2131231592);
            }
            else  if (items.get(position).type == 2) {

                castedHolder.checkBox.setVisibility(View.VISIBLE);
                castedHolder.iconView.setVisibility(View.GONE);

            }
        }

        String textOfMsg  = items.get(position).follower;


        castedHolder.titleText.setText( textOfMsg );

        // The row and icon listeners differ only in the code 0 or 1, and both open the same
        // dialog; creating new listeners on each bind ties clicks to this position's entry.
        ShowDetailsClickListener handler = new ShowDetailsClickListener(this, fileNameOfMsg, 0);
        castedHolder.rootView.setOnClickListener(handler);

        ShowDetailsClickListener handler7 = new ShowDetailsClickListener(this, fileNameOfMsg, 1);
        castedHolder.iconView.setOnClickListener(handler7);

        DialogClickListener2 handler2 = new DialogClickListener2(this, castedHolder, fileNameOfMsg, 3);
        castedHolder.checkBox.setOnClickListener(handler2);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558540, parent, false);

        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        itemViewHolder.rootView = itemView;

        itemViewHolder.titleText = itemView.findViewById(R.id.text_name);
        itemViewHolder.dateText = itemView.findViewById(R.id.text_date);
        itemViewHolder.statusText = itemView.findViewById(R.id.text_status);

        TextView tvInfo = itemView.findViewById(R.id.text_rateVNo);
        TextView tvMsg = itemView.findViewById(R.id.tv_action);
        ImageView imageHolder = itemView.findViewById(R.id.image_player);


        itemViewHolder.iconView = itemView.findViewById(R.id.playPauseIcon);

        itemViewHolder.checkBox = itemView.findViewById(R.id.check_download);

        return itemViewHolder;

    }


    /**
     * Builds and shows the dialog for key using history.context, then looks up its views and
     * attaches the listeners.
     */
    public static void showDialog(final HistoryAdapter2 history, final FeedEntry key) {
        final Dialog dialog = new Dialog(history.context);
        dialog.setContentView(2131558482);
        final Window window = dialog.getWindow();

        // Portrait uses full width and wrapped height (-1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT). Landscape uses 70% of the screen width and 80% of its height, so a 2400
        // by 1080 pixel display gives 1680 by 864.
        if (history.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.setLayout(-1, -2);
        }
        else {

            final int n2 = (int)(history.context.getResources().getDisplayMetrics().widthPixels * 0.7);

            final int n3 = (int)(history.context.getResources().getDisplayMetrics().heightPixels * 0.8);
            dialog.getWindow().setLayout(n2, n3);
        }
        window.setGravity(Gravity.CENTER);
        dialog.show();

        final TextView body = (TextView)dialog.findViewById(R.id.pu_title);
        final TextView msgInfo = (TextView)dialog.findViewById(R.id.tv_card_name);

        final TextView cmd = (TextView)dialog.findViewById(R.id.tv_reverse_tip);

        final TextView cst = (TextView)dialog.findViewById(R.id.dlg_btn_cancel);

        final TextView what = (TextView)dialog.findViewById(R.id.cmd_delete);

        final RadioGroup radioGroup = (RadioGroup)dialog.findViewById(R.id.purgeOptions);


        String msg = "";
        // Type 1 gets one message and shows the purge options and tip; type 0 gets another message
        // with both hidden. Other types leave msg empty and keep the layout's own visibility.
        if (key.type == 1) {
            msg = history.context.getResources().getString(2132018098);
            radioGroup.setVisibility(View.VISIBLE);

            cmd.setVisibility(View.VISIBLE);
        }
        else if (key.type == 0) {

            msg = history.context.getResources().getString(2132018102);
            radioGroup.setVisibility(View.GONE);

            cmd.setVisibility(View.GONE);
        }
        msgInfo.setText(msg);

        cst.setText(history.context.getResources().getString(2132018099));


        // The one-element array is a shared selection cell. The same instance goes to
        // CheckedOptionListener and ClickHandler, so a value either one stores in its slot is seen
        // by the other. It starts at 1 before any option is checked.
        final int[] mdM1Select = { 0 };
        mdM1Select[0] = 1;
        final CheckedOptionListener chk_c = new CheckedOptionListener( mdM1Select, 1);
        radioGroup.setOnCheckedChangeListener(chk_c);

        // Cancel and delete get separate handlers, and the delete handler receives the adapter,
        // the dialog, the entry and the selection cell.
        cst.setOnClickListener((View.OnClickListener)new DialogCancelListener(dialog, 9));

        final ClickHandler handler = new ClickHandler(history,dialog , key, mdM1Select);
        what.setOnClickListener((View.OnClickListener)handler);


    }
}
