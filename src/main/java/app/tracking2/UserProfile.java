/*
 * Holds the user row in public fields. The ten-argument constructor copies each argument into the
 * field of the same name.
 */
package app.tracking2;

/**
 * The row of the user table: the signed-in account. bearer is not a constructor argument.
 */
public final class UserProfile {
   public int id;

   public int idUser;

   public String nome;

   public String cognome;

   public String username;

   public String email;

   public String token;

   public String country;

   public String region;

   public String city;

   /**
    * The constructor leaves this null until a caller assigns it.
    */
   public String bearer;

   /**
    * id and idUser are adjacent ints and the eight strings follow in field order, so mixed-up
    * arguments still compile.
    */
   public UserProfile(int id, int idUser, String nome, String cognome, String username, String email, String token, String country, String region, String city) {
      this.id = id;
      this.idUser = idUser;
      this.nome = nome;
      this.cognome = cognome;
      this.username = username;
      this.email = email;
      this.token = token;
      this.country = country;
      this.region = region;
      this.city = city;
   }
}
