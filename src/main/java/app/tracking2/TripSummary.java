/*
 * Plain holder pairing an id and label with distance, count, duration.
 */
package app.tracking2;

public final class TripSummary {
	public int id;

	public String label;

	public double distance;

	public int count;

	public int duration;
}
