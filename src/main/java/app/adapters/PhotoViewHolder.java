/*
 * Holds the drawee image and four text views of one photo row; PhotoListAdapter assigns each field
 * after constructing it.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
   public SimpleDraweeView photo;
   public TextView degrees;
   public TextView value;
   public TextView label;
   public TextView subtitle;

   public PhotoViewHolder(View view) {
      super(view);
   }
}
