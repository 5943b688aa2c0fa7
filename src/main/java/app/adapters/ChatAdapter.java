/*
 * Shows DownloadItem chat entries in two row kinds: items of type 1 become audio rows with a seek
 * bar, a play button and a formatted duration, and all other items become message rows.
 * onCreateViewHolder builds the matching holder and fills its view fields. onBindViewHolder then
 * fills those views from the item, its details (cast to TracksResponseListener) and its playing
 * and state flags, and for audio rows it attaches a PlaybackSeekListener and a
 * DialogClickListener2. Callers set messages and context from outside: messages must be non-null
 * before RecyclerView asks for the count, and context is read when message rows bind.
 */
package app.adapters;

import app.callbacks.DialogClickListener2;
import app.callbacks.DownloadItem;
import app.callbacks.TracksResponseListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.ChatnewFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class ChatAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<DownloadItem> messages;

    public ChatnewFragment chatFragment;
    public ChatnewFragment recordFragment;
    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 maps to view type 1 and every other type, not just 0, maps to 0, so
        // onCreateViewHolder only ever receives 0 or 1.
        if (messages.get(position).type != 1) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131558698, parent, false);
                MessageViewHolder itemVH = new MessageViewHolder(itemView);
                itemVH.textView = itemView.findViewById(2131363113);
                itemVH.titleText = itemView.findViewById(2131363029);
                itemVH.timeText= itemView.findViewById(2131363761);
                itemVH.iconView= itemView.findViewById(2131363194);

                itemVH.playIcon= itemView.findViewById(R.id.play_icon);
                itemVH.background= itemView.findViewById(R.id.main_layout);
                return itemVH;
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131558556, parent, false);
                AudioViewHolder audioVH = new AudioViewHolder(itemView);

                ConstraintLayout viewTail = itemView.findViewById(R.id.viewTail);

                audioVH.titleText = itemView.findViewById(2131363113);
                TextView tvMsg = itemView.findViewById(2131363029);

                audioVH.playButton = itemView.findViewById(2131363195);

                audioVH.durationText = itemView.findViewById(R.id.duration_text);

                audioVH.seekBar = itemView.findViewById(R.id.seek_progress);

                audioVH.timeText = itemView.findViewById(2131363761);

                audioVH.pauseIcon = itemView.findViewById(2131363194);
                audioVH.playIcon = itemView.findViewById(R.id.play_icon);
                return audioVH;
        }


        // Not reached for the view types getItemViewType produces, since it returns only 0 or 1.
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DownloadItem currentItem = messages.get(position);
        final int totalNo = messages.size();
        if (currentItem != null) {
            boolean currentlyPlaying = currentItem.playing;
            // This cast runs for every non-null item before the switch, so message items also need
            // details of type TracksResponseListener, or it throws ClassCastException; its time
            // and editor values feed both row kinds.
            TracksResponseListener audioDetails = (TracksResponseListener) currentItem.details;

            switch (currentItem.type) {
                case 1:
                    final AudioViewHolder audioViewHolder = (AudioViewHolder) holder;

                    int duration = currentItem.duration;
                    // The bar's maximum is the duration times 1000, so a duration of 75 gives a
                    // range of 0 to 75000; PlaybackSeekListener passes a dragged value straight to
                    // the player's seekTo.
                    audioViewHolder.seekBar.setMax(duration * 1000);

                    audioViewHolder.titleText.setText((String) audioDetails.editor);

                              // time is treated as seconds since the epoch, and casting before
                              // multiplying keeps the product in long arithmetic, so large values
                              // don't wrap as they would in int.
                              Date dt2 = new Date((long) audioDetails.time * 1000);

                    // A new formatter is built on each bind and uses the device's default locale
                    // and time zone: day, abbreviated month, then 24-hour time with seconds.
                    DateFormat df = new SimpleDateFormat("dd-MMM HH:mm:ss");
                    String formattedTime = df.format(dt2);

                    audioViewHolder.timeText.setText(formattedTime);

                    // Splits the duration in seconds into h:mm:ss or m:ss and pads seconds below
                    // 10 with a zero. For example, 3725 gives hr 1, min 2, time 5 and "1:02:05",
                    // and 75 gives "1:15"; minutes are padded only when there is an hour part, so
                    // 65 gives "1:05".
                    int time= duration%60;
                    int min = duration/60;

                    String hrs = "";
                    if(min>=60){
                        int hr = min/60;
                        min = min%60;
                        hrs = "" + hr + ":" + ((min<10)?"0":"") + min +":" + ((time<10)?"0":"");
                    }
                    else{
                        hrs = "" + min +":" + ((time<10)?"0":"") ;
                    }

                    String mytime = hrs + time ;


                    audioViewHolder.durationText.setText(mytime);

                    // Recycled holders keep whatever the previous item set, so each branch sets
                    // the title and the visibility of both icons explicitly; the title text chosen
                    // here replaces the one set above.
                    if (currentlyPlaying) {
                        audioViewHolder.titleText.setText((String) audioDetails.editor);
                        audioViewHolder.pauseIcon.setVisibility(View.GONE);
                        audioViewHolder.playIcon.setVisibility(View.VISIBLE);

                    } else {
                        audioViewHolder.titleText.setText("");
                        audioViewHolder.pauseIcon.setVisibility(View.VISIBLE);
                        audioViewHolder.playIcon.setVisibility(View.GONE);
                    }

                    // Progress always restarts at 0 on bind; the bar accepts user drags only when
                    // state is non-zero.
                    if( currentItem.state != 0) {
                        audioViewHolder.seekBar.setProgress(0);
                        audioViewHolder.seekBar.setEnabled(true);
                    }else {
                        audioViewHolder.seekBar.setProgress(0);

                        audioViewHolder.seekBar.setEnabled(false);
                    }



                    // States 0 and 2 share one play-button image, and every other state shows the
                    // second image.
                    if (currentItem.state == 0 || currentItem.state == 2) {
                        audioViewHolder.playButton.setImageResource(2131231656);
                    } else {
                        audioViewHolder.playButton.setImageResource(2131231653);
                    }


                    // Fresh listeners replace those left by the row's previous item, so drags and
                    // clicks act on currentItem; the 4 passed to DialogClickListener2 differs from
                    // the 3 that HistoryAdapter2 passes for its checkbox.
                    PlaybackSeekListener handler3 = new PlaybackSeekListener();
                    audioViewHolder.seekBar.setOnSeekBarChangeListener(handler3);

                    DialogClickListener2 handlerPlay = new DialogClickListener2(this, holder, currentItem, 4);
                    audioViewHolder.playButton.setOnClickListener(handlerPlay);
                    break;

                case 0:

                    final MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
                    messageViewHolder.titleText.setText(currentItem.text);

                    Date dt = new Date((long) audioDetails.time * 1000);

                                        DateFormat df2 = new SimpleDateFormat("dd-MMM HH:mm:ss");
                    String formattedTime2 = df2.format(dt);
                    messageViewHolder.timeText.setText(formattedTime2);

                    // Follows the same recycling rule as the audio row. A playing item shows the
                    // editor text, the play icon and one tint on background; otherwise the text is
                    // cleared, iconView shows and a second color is used. Both colors are read
                    // through context.
                    if (currentlyPlaying) {
                        messageViewHolder.textView.setText((String) audioDetails.editor);
                        messageViewHolder.iconView.setVisibility(View.GONE);
                        messageViewHolder.playIcon.setVisibility(View.VISIBLE);
                        messageViewHolder.background.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(2131099841)));
                    } else {
                        messageViewHolder.textView.setText("");
                        messageViewHolder.iconView.setVisibility(View.VISIBLE);
                        messageViewHolder.playIcon.setVisibility(View.GONE);
                        messageViewHolder.background.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(2131099990)));
                    }

                    break;
            }
        }

        currentItem.text.contains("^/");
    }
}
