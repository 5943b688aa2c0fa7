package app.tracking2;

/**
 * One wallet transaction of the getTransactions answer ("trans"): dayrif, amount, typetr,
 * descrizione (a code), description, torneo and pl_bou. CallbackHub fills it; the text fields are
 * empty strings when the answer has none.
 */
public final class EventRecord {
   public String day;

   public double amount;

   public int transactionType;

   public int descriptionCode;

   public String description;

   public String tournament;

   public String plBou;
}
