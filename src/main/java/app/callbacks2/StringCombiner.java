/*
 * Single-method contract that merges two strings into one result; implementations choose how.
 */
package app.callbacks2;

public interface StringCombiner {
    String combine(String first, String second);
}
