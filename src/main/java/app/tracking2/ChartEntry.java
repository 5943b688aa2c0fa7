package app.tracking2;

/**
 * One bar of the history and salary charts: label is the point's date-time as the screen's
 * dateTimeFormat writes it, value the charted number.
 */
public final class ChartEntry {
   public String label;

   public double value;
}
