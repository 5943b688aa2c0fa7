package app.tracking2;

/**
 * One team of a championship as the follower screen's "routes" answer gives it: torneo,
 * id_torneo, nazione, teamname, id_team, id_role, scorelive, posizionelive, manager and bid.
 * TeamRoutesViewModel fills it through the setters; the team lists show it. The prize grid answer
 * ("satores", TaggedHandler tag 21) fills manager (username), score (amount), idTournament
 * (id_champ), idTeam (id_team), teamName, tournamentName (gamename) and date (dayrif).
 */
public final class TeamEntry {
   public String tournamentName;

   public int idTournament;

   public String nazione;

   public String teamName;

   public int idTeam;

   public int idRole;

   public double score;

   public int ranking;

   public String manager;

   public double bid;

   public String date;

   public void setTournamentname(String tournamentName) {
      this.tournamentName = tournamentName;
   }

   public void setIdTournament(int idTournament) {
      this.idTournament = idTournament;
   }

   public void setNazione(String nazione) {
      this.nazione = nazione;
   }

   public void setTeamname(String teamName) {
      this.teamName = teamName;
   }

   public void setId_team(int idTeam) {
      this.idTeam = idTeam;
   }

   public void setId_role(int idRole) {
      this.idRole = idRole;
   }

   public void setScore(double score) {
      this.score = score;
   }

   public void setRanking(int ranking) {
      this.ranking = ranking;
   }

   public void setManager(String manager) {
      this.manager = manager;
   }

   public void setBid(double bid) {
      this.bid = bid;
   }
}
