/*
 * Turns a numeric query id into one fixed SQL write statement, so one Room shared-statement class
 * serves updates and deletes on the parametri, Route, user and livetrack tables; the caller binds
 * each ? in order.
 */
package app.tracking2;

/**
 * Every parametri update targets only the row with uid 0. Any queryId other than 0 to 12 and 14
 * (UserDao passes 13) yields the statement that deletes all user rows.
 */
public final class ParametriStatement extends androidx.room.SharedSQLiteStatement {
	/**
	 * Fixed at construction; createQuery reads it to pick the SQL.
	 */
	public final int queryId;

	public ParametriStatement(androidx.room.RoomDatabase database, int queryId) {
		super(database);
		this.queryId = queryId;
	}

	@Override
	public final String createQuery() {
		switch (this.queryId) {
			case 0:
				return "Update parametri set chat=0 where uid=0";
			case 1:
				return "Update parametri set satori=?,fantasator=? where uid=0";
			case 2:
				// Adds the bound value to the stored satori instead of replacing it as case 3
				// does: satori 10 with 5 bound becomes 15.
				return "Update parametri set satori=satori+? where uid=0";
			case 3:
				return "Update parametri set satori=? where uid=0";
			case 4:
				return "Update parametri set pointsator=? ,tempbike=?, distbike=?,avgbike=?,tempwalk=?, distwalk=?,avgwalk=?,temprun=?, distrun=?,avgrun=?, disttot=? where uid=0";
			case 5:
				return "DELETE FROM Route where starttime <?";
			case 6:
				return "DELETE FROM route";
			case 7:
				return "UPDATE Route SET upload=1 where upload=0";
			case 8:
				return "Update user set token=?";
			case 9:
				return "Update user set email=?,username=?";
			case 10:
				return "DELETE FROM livetrack where time <?";
			case 11:
				return "DELETE FROM livetrack";
			case 12:
				return "Update user set id_user=?";
			case 14:
				// Flags at most the bound number of lowest-uid rows still at upload 0; with 50
				// bound, only those 50 rows are set to 1.
				return "UPDATE livetrack SET upload=1 where uid in (select uid from livetrack where upload=0 order by uid asc limit ?)";
			default:
				return "DELETE FROM user";
		}
	}
}
