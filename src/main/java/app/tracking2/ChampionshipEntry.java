package app.tracking2;

/**
 * One row of the fantaRosa table: a member of a championship roster. id is assigned by the
 * database on insert when it is null.
 */
public final class ChampionshipEntry {
   public Long id;

   public Long time;

   public int idUser;

   public int idChamp;

   public int idTurno;

   public int masterRole;

   public String nome;

   public String cognome;

   public String username;

   public String email;

   public Double cartellino;

   public Double gettoni;

   public String ruolo;

   public int idRuolo;

   public int formazione;

   public String nazione;

   public boolean titolare;

   public int pctWalk;

   public int pctRun;

   public int pctBike;

   public String sex;

   public String dataNascita;

   public Double puntiDaily;

   public Double puntiWeek;

   public Double satoriCoin;

   public Double lat;

   public Double lng;

   public double pctGlobalWalk;

   public double pctGlobalRun;

   public double pctGlobalBike;

   public String dayRif;

   public String insertedAt;

   public String modifyAt;
}
