/*
 * Binds rows from one shared items list, choosing layout, holder and binding path by kind rather
 * than by view type. Message rows set share, delete and play visibility from the entry, turn its
 * stored date string into display text through parseFormat then displayFormat, and attach per-row
 * listeners that get this adapter, the entry and its position. Day rows format their counters
 * through numberFormat and attach a ClickHandler that navigates for that day. Holders are reused,
 * so each bind resets the visibility, tint and tag values it depends on.
 */
package app.adapters;

import app.callbacks.PositionClickListener;
import model.FeedEntry;
import app.tracking2.DayEntry;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One adapter serving two lists chosen by kind: 0 binds FeedEntry rows into AudioViewHolder2,
 * any other value binds DayEntry rows into StatsViewHolder. items, context, both date formats and,
 * for days, a NumberFormat in numberFormat must be set before the first bind.
 */
public final class MultiViewAdapter extends RecyclerView.Adapter {
   // Selects the list this adapter shows: 0 for messages, anything else for calendar days.
   public final int kind;
   /**
    * Source of the colour and string resources read while binding.
    */
   public Context context;
   /**
    * Holds FeedEntry objects for kind 0 and DayEntry objects otherwise; getItemCount throws if it
    * is null.
    */
   public List items;
   /**
    * Parses the date strings stored in entries; displayFormat turns the parsed Date back into row
    * text.
    */
   public SimpleDateFormat parseFormat;
   public SimpleDateFormat displayFormat;
   /**
    * ClickHandler casts this to CalendarHolder to reach the calendar fragment and its own copy of
    * the day list.
    */
   public Object state;
   /**
    * Declared as Object and cast to NumberFormat in the day branch, so binding a day row throws if
    * anything else is stored.
    */
   public Object numberFormat;

   public MultiViewAdapter(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final int getItemCount() {
      switch(this.kind) {
      case 0:
         return this.items.size();
      default:
         return this.items.size();
      }
   }

   @Override
   public final int getItemViewType(int position) {
      int kind = this.kind;
      return position;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      switch(this.kind) {
      case 0: {
         AudioViewHolder2 holder = (AudioViewHolder2)viewHolder;
         FeedEntry message = (FeedEntry)this.items.get(position);
         new Date();
         // Source 0 shows the share button and hides delete; any other source does the reverse.
         if (((FeedEntry)this.items.get(position)).source == 0) {
            holder.shareButton.setVisibility(0);
            holder.deleteButton.setVisibility(8);
         } else {
            holder.shareButton.setVisibility(8);
            holder.deleteButton.setVisibility(0);
         }

         // Type 0 sets the play button's image; every other type sets its background instead.
         if (((FeedEntry)this.items.get(position)).type == 0) {
            holder.playButton.setImageResource(2131231656);
         } else {
            holder.playButton.setBackgroundResource(2131231596);
         }

         int unread = ((FeedEntry)this.items.get(position)).friendId;
         View moreButton = holder.moreButton;
         TextView durationText = holder.durationText;
         // The tint is cleared first so a reused holder drops the tint of its previous row; only
         // friendId 0 applies it again.
         moreButton.setBackgroundTintList(null);
         if (unread == 0) {
            moreButton.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor(2131099985)));
         }

         moreButton.setOnClickListener(new ItemClickListener(this, position, message));
         String title = ((FeedEntry)this.items.get(position)).follower;
         holder.titleText.setText(title);
         String dateLabel = ((FeedEntry)this.items.get(position)).city;
         holder.dateText.setText(dateLabel);
         String countLabel = ((FeedEntry)this.items.get(position)).country;
         holder.countText.setText(countLabel);
         String time = ((FeedEntry)this.items.get(position)).date;

         // If the date string fails to parse, the stack trace is printed and durationText keeps
         // whatever text it already showed.
         try {
            Date date = this.parseFormat.parse(time);
            durationText.setText(this.displayFormat.format(date));
         } catch (ParseException e) {
            e.printStackTrace();
         }

         ImageView playButton = holder.playButton;
         playButton.setOnClickListener(new PlayButtonListener(this, message, position, holder));
         // Listeners are built on every bind with the current position, so they follow the row the
         // holder now displays.
         holder.container.setOnClickListener(new PositionClickListener(1));
         holder.thumbnail.setOnClickListener(new ItemClickListener(this, message, position));
         View toggleButton = holder.toggleButton;
         // The tag is reset to "0" on every bind so a reused toggle starts from the same tag
         // value.
         toggleButton.setTag("0");
         toggleButton.setOnClickListener(new PlayButtonListener(this, holder, message, position));
         // vocalName must be non-null; an empty name hides the play button, seek bar and duration
         // together.
         int length = ((FeedEntry)this.items.get(position)).vocalName.length();
         View progressBar = holder.progressBar;
         if (length == 0) {
            playButton.setVisibility(8);
            progressBar.setVisibility(8);
            durationText.setVisibility(8);
         } else {
            playButton.setVisibility(0);
            progressBar.setVisibility(0);
            durationText.setVisibility(0);
         }

         return;
      }
      default: {
         StatsViewHolder holder = (StatsViewHolder)viewHolder;
         DateFormat displayFormat = this.displayFormat;
         DateFormat parseFormat = this.parseFormat;
         List items = this.items;
         DayEntry entry = (DayEntry)items.get(position);
         long turnId = ((DayEntry)items.get(position)).id;
         NumberFormat numberFormat = (NumberFormat)this.numberFormat;
         // The day id is formatted and joined with a degree sign and a string resource, e.g. id 3
         // gives "3° " followed by the label.
         String turnNumber = numberFormat.format(turnId);
         String label = this.context.getResources().getString(2132017280);
         String title = turnNumber.concat("\u00b0 ").concat(label);
         holder.titleView.setText(title);
         new Date();
         new Date();
         String startDate = ((DayEntry)items.get(position)).startDate;
         // A bound stays 0 when its date fails to parse; a failed endDate makes the running test
         // below always false, while a failed startDate alone leaves the decision to the end
         // bound.
         long endTime = 0L;
         long startTime = 0L;

         try {
            Date date = parseFormat.parse(startDate);
            startTime = date.getTime();
            holder.subtitleView.setText(displayFormat.format(date));
         } catch (ParseException e) {
            e.getMessage();
            e.getMessage();
         }

         String endDate = ((DayEntry)items.get(position)).endDate;

         try {
            Date date = parseFormat.parse(endDate);
            endTime = date.getTime();
            holder.dateView.setText(displayFormat.format(date));
         } catch (ParseException e) {
            e.printStackTrace();
            e.getMessage();
         }

         holder.valueView.setText(numberFormat.format(((DayEntry)items.get(position)).livePosition));
         holder.unitView.setText(numberFormat.format(((DayEntry)items.get(position)).liveScore));
         // Both bounds are exclusive, so a day whose start or end equals the current millisecond
         // gets the second image.
         long now = new Date().getTime();
         // Marks the day that is currently running.
         holder.badgeView.setImageResource(now > startTime && now < endTime ? 2131231958 : 2131231961);
         // Kind 2 routes the click to ClickHandler's default branch, which reads the DayEntry at
         // this position from the list in state, not from items, so both lists must agree.
         holder.iconView.setOnClickListener(new ClickHandler(this, position, 2));
         return;
      }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch(this.kind) {
      case 0: {
         View view = LayoutInflater.from(parent.getContext()).inflate(2131558544, parent, false);
         AudioViewHolder2 holder = new AudioViewHolder2(view);
         holder.container = view;
         holder.playButton = (ImageView)view.findViewById(2131363195);
         ImageView unusedIcon = (ImageView)view.findViewById(2131363189);
         holder.titleText = (TextView)view.findViewById(2131363188);
         holder.durationText = (TextView)view.findViewById(2131363187);
         holder.thumbnail = (ImageView)view.findViewById(2131363190);
         holder.toggleButton = (ImageView)view.findViewById(2131363191);
         CardView card = (CardView)view.findViewById(2131363184);
         holder.shareButton = (ImageView)view.findViewById(2131363194);
         holder.deleteButton = (ImageView)view.findViewById(2131363193);
         holder.dateText = (TextView)view.findViewById(2131363186);
         holder.countText = (TextView)view.findViewById(2131363185);
         holder.moreButton = (ImageView)view.findViewById(2131363642);
         holder.progressBar = (SeekBar)view.findViewById(2131363541);
         return holder;
      }
      default: {
         View view = LayoutInflater.from(parent.getContext()).inflate(2131558554, parent, false);
         StatsViewHolder holder = new StatsViewHolder(view);
         holder.titleView = (TextView)view.findViewById(2131362722);
         holder.subtitleView = (TextView)view.findViewById(2131362782);
         holder.dateView = (TextView)view.findViewById(2131362569);
         holder.valueView = (TextView)view.findViewById(2131363720);
         holder.unitView = (TextView)view.findViewById(2131363719);
         holder.iconView = (ImageView)view.findViewById(2131362600);
         holder.badgeView = (ImageView)view.findViewById(2131363445);
         return holder;
      }
      }
   }

   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
      switch(this.kind) {
      case 1:
         super.onViewDetachedFromWindow((StatsViewHolder)viewHolder);
         return;
      default:
         super.onViewDetachedFromWindow(viewHolder);
         return;
      }
   }
}
