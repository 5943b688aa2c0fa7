/*
 * Holds two constant integer arrays, of two and seven entries, as public static fields.
 */
package app.attrs;

public abstract class ThemeAttrIds
{
    public static final int[] ATTRS_A =
            { 2130969395, 2130970061 };

    public static final int[] ATTRS_B =
            { 16842931, 2130969412, 2130969413, 2130969414, 2130969463, 2130969473, 2130969474 };

}
