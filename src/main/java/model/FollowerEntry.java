package model;

/**
 * One follower picked on the "Follow me" screen: only the name, sent as "fw" by
 * FollowMeNew.insertFollowers.
 */
public final class FollowerEntry {
   public String name;
}
