package app.tracking2;

/**
 * One round ("turno") of a championship as the getturniclas answer gives it: startdate, enddate,
 * id_turno, posizionelive and scorelive. ResultHandler fills it; a missing live position or score
 * stays 0.
 */
public final class DayEntry {
   public String startDate;

   public String endDate;

   public int id;

   public int livePosition;

   public double liveScore;
}
