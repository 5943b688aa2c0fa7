/*
 * Plain holder for a user's height, age, username, email, token.
 */
package app.tracking2;

public final class UserProfile2 {

  public double height;

  public  int age;

	public  String username;

  public  String email;

  public  String token;
}
