/*
 * Binds rows from one items list in one of two modes chosen by kind: 0 shows UserProfile2 entries
 * as photo rows in PhotoViewHolder, any other kind shows StationData entries as clickable title
 * rows in HeaderViewHolder. Photo rows load an image from the entry's token as a URI and format
 * two numbers through formatter; header rows hand the station and its position to an
 * ActionClickListener. Recycling a photo row detaches its drawable callback.
 */
package app.adapters;

import app.callbacks.ActionClickListener;
import app.tracking2.StationData;
import app.tracking2.UserProfile2;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.NumberFormat;
import java.util.List;

public final class PhotoListAdapter extends RecyclerView.Adapter {
   // Selects the list this adapter shows: 0 for photos, anything else for headers.
   public final int kind;
   /**
    * Holds UserProfile2 objects for kind 0 and StationData objects otherwise.
    */
   public List items;
   /**
    * Cast to NumberFormat while binding photo rows, so it must hold one before the first kind 0
    * bind.
    */
   public Object formatter;

   public PhotoListAdapter(int kind) {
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
         PhotoViewHolder holder = (PhotoViewHolder)viewHolder;
         List items = this.items;
         // The token string is parsed as a URI and handed to the drawee view to load.
         Uri uri = Uri.parse(((UserProfile2)items.get(position)).token);
         holder.photo.setImageURI(uri);
         String email = ((UserProfile2)items.get(position)).email;
         holder.label.setText(email);
         String username = ((UserProfile2)items.get(position)).username;
         holder.subtitle.setText(username);
         double height = ((UserProfile2)items.get(position)).height;
         NumberFormat formatter = (NumberFormat)this.formatter;
         holder.value.setText(formatter.format(height));
         // Age is formatted and suffixed with a degree sign, e.g. 25 gives "25°"; height uses the
         // same formatter with no suffix.
         String degrees = formatter.format(((UserProfile2)items.get(position)).age).concat("\u00b0");
         holder.degrees.setText(degrees);
         return;
      }
      default: {
         HeaderViewHolder holder = (HeaderViewHolder)viewHolder;
         List items = this.items;
         StationData station = (StationData)items.get(position);
         holder.titleView.setText(((StationData)items.get(position)).username);
         // A fresh listener is attached on each bind so it carries the entry and position this
         // holder now shows.
         ActionClickListener listener = new ActionClickListener(this, station, position);
         holder.container.setOnClickListener(listener);
         return;
      }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch(this.kind) {
      case 0: {
         View view = LayoutInflater.from(parent.getContext()).inflate(2131558547, parent, false);
         PhotoViewHolder holder = new PhotoViewHolder(view);
         holder.photo = (SimpleDraweeView)view.findViewById(2131362727);
         holder.degrees = (TextView)view.findViewById(2131363310);
         holder.value = (TextView)view.findViewById(2131362362);
         holder.label = (TextView)view.findViewById(2131363321);
         holder.subtitle = (TextView)view.findViewById(2131363530);
         return holder;
      }
      default: {
         View view = LayoutInflater.from(parent.getContext()).inflate(2131558555, parent, false);
         HeaderViewHolder holder = new HeaderViewHolder(view);
         holder.titleView = (TextView)view.findViewById(2131363887);
         holder.container = (ConstraintLayout)view.findViewById(2131362351);
         return holder;
      }
      }
   }

   @Override
   public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
      switch(this.kind) {
      case 1:
         super.onViewDetachedFromWindow((HeaderViewHolder)viewHolder);
         return;
      default:
         super.onViewDetachedFromWindow(viewHolder);
         return;
      }
   }

   @Override
   public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
      switch(this.kind) {
      case 0: {
         PhotoViewHolder holder = (PhotoViewHolder)viewHolder;
         holder.photo.getController();
         SimpleDraweeView photo = holder.photo;
         // Detaches the drawable so the recycled view does not keep it alive.
         if (photo.getTopLevelDrawable() != null) {
            photo.getTopLevelDrawable().setCallback(null);
         }

         return;
      }
      default:
         super.onViewRecycled(viewHolder);
         return;
      }
   }
}
