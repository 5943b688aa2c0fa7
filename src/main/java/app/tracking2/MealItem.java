package app.tracking2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point of a route as the server's getdailytracks answer gives it (dat, id_route, stti, lat,
 * lng, step, vel, alt, ppr, att, timesec). The answer's last item is a summary whose fields hold
 * the day's totals: latitude distbike, longitude distwalk, steps distrun, ppr tempbike, walkTime
 * tempwalk, timeSeconds temprun, speed satori and altitude fantavalue. It travels in a Bundle to
 * the uphill screen, hence Parcelable.
 */
public final class MealItem implements Parcelable {
   public String date;

   public int routeId;

   public int stti;

   public Double latitude;

   public Double longitude;

   /** The step key: the distance covered since the previous point. */
   public double steps;

   public double speed;

   public int altitude;

   public int ppr;

   public int att;

   /** The timesec key: the seconds since the previous point. */
   public long timeSeconds;

   public int walkTime;

   /** The dat key in epoch milliseconds (CallbackHub kind 18): the history screen reads it as the point's time. */
   public long timestamp;

   /** Set by no parser: the food screen reads it per point of the day. */
   public int kcal;

   public MealItem() {
   }

   public MealItem(Parcel in) {
      this.date = in.readString();
      this.routeId = in.readInt();
      this.stti = in.readInt();
      this.latitude = (Double) in.readValue(Double.class.getClassLoader());
      this.longitude = (Double) in.readValue(Double.class.getClassLoader());
      this.steps = in.readDouble();
      this.speed = in.readDouble();
      this.altitude = in.readInt();
      this.ppr = in.readInt();
      this.att = in.readInt();
      this.timeSeconds = in.readLong();
      this.walkTime = in.readInt();
      this.timestamp = in.readLong();
      this.kcal = in.readInt();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      out.writeString(this.date);
      out.writeInt(this.routeId);
      out.writeInt(this.stti);
      out.writeValue(this.latitude);
      out.writeValue(this.longitude);
      out.writeDouble(this.steps);
      out.writeDouble(this.speed);
      out.writeInt(this.altitude);
      out.writeInt(this.ppr);
      out.writeInt(this.att);
      out.writeLong(this.timeSeconds);
      out.writeInt(this.walkTime);
      out.writeLong(this.timestamp);
      out.writeInt(this.kcal);
   }

   public static final Parcelable.Creator<MealItem> CREATOR = new Parcelable.Creator<MealItem>() {
      @Override
      public MealItem createFromParcel(Parcel in) {
         return new MealItem(in);
      }

      @Override
      public MealItem[] newArray(int size) {
         return new MealItem[size];
      }
   };
}
