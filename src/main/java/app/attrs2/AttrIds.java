/*
 * Holds a single public static array of thirteen attribute identifier integers.
 */
package app.attrs2;

public abstract class AttrIds {
   public static final int[] attrIds = new int[]{
       16843071, 16843072, 2130968787, 2130968788, 2130968789, 2130968791, 2130968792, 2130968793, 2130968987, 2130968988, 2130968990, 2130968991, 2130968993
   };
}
