/*
 * Joins five strings in order, and a null argument appears as the text null.
 */
package unnamed;

public final class StringConcatenator {

  public static String concat5(String str1, String str2, String str3, String str4, String str5) {
    return str1 + str2 + str3 + str4 + str5;
  }
}
