package model;

/**
 * One row of a follower answer. The notifications answer ("noti", TypedResponseHandler and
 * MultiTypeHandler kind 6) fills every field: mediatype, duration, dayrif, follower, vocalname,
 * fwsource, nazione, city, id_friend, latitude and longitude. The follow-me answer ("followers",
 * TypedResponseHandler kind 1) fills date (enddate), type (tipo) and follower only.
 */
public final class FeedEntry {
   public int type;

   public int duration;

   public String date;

   public String follower;

   public String vocalName;

   public int source;

   public String country;

   public String city;

   public int friendId;

   public double latitude;

   public double longitude;
}
