/*
 * Static equality and hash helpers for arrays in which null and empty count alike. Object and
 * byte[][] arrays skip null elements, while int and long arrays treat null and zero length the
 * same, and each hash helper follows the same rule as its matching equality test. The class also
 * copies the ag value of one t into another by cloning it, and holds two Charset constants and a
 * shared Object.
 */
package com.google.android.gms.b;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class x
{
  protected static final Charset b = Charset.forName("ISO-8859-1");
  protected static final Charset a = Charset.forName("UTF-8");
  public static final Object c = new Object();
  
  // Null elements are skipped on both sides before comparing.
  public static boolean a(Object[] first, Object[] second)
  {
    // A null array counts as length 0, so null, empty and all-null arrays are equal to each other.
    // For example, {p, null, q} equals {null, p, q}.
    int length1 = first == null ? 0 : first.length;
    int length2 = second == null ? 0 : second.length;
    int index1 = 0;
    int index2 = 0;
    for (;;)
    {
      while ((index1 < length1) && (first[index1] == null)) {
        index1++;
      }
      while ((index2 < length2) && (second[index2] == null)) {
        index2++;
      }
      boolean end1 = index1 >= length1;
      boolean end2 = index2 >= length2;
      if (end1 && end2) {
        return true;
      }
      if (end1 != end2) {
        return false;
      }
      // Both indexes now point at non-null elements, and the element from the first array decides
      // equals.
      if (!first[index1].equals(second[index2])) {
        return false;
      }
      index1++;
      index2++;
    }
  }
  
  // Null elements are skipped on both sides before comparing.
  public static boolean a(byte[][] first, byte[][] second)
  {
    // Same walk as the Object[] version, except that inner arrays are compared by content.
    int length1 = first == null ? 0 : first.length;
    int length2 = second == null ? 0 : second.length;
    int index1 = 0;
    int index2 = 0;
    for (;;)
    {
      while ((index1 < length1) && (first[index1] == null)) {
        index1++;
      }
      while ((index2 < length2) && (second[index2] == null)) {
        index2++;
      }
      boolean end1 = index1 >= length1;
      boolean end2 = index2 >= length2;
      if (end1 && end2) {
        return true;
      }
      if (end1 != end2) {
        return false;
      }
      if (!Arrays.equals(first[index1], second[index2])) {
        return false;
      }
      index1++;
      index2++;
    }
  }
  
  public static boolean a(int[] first, int[] second)
  {
    // null and {} are equal. A non-empty array never equals null, because Arrays.equals returns
    // false when only one argument is null.
    if ((first == null) || (first.length == 0)) {
      return (second == null) || (second.length == 0);
    }
    return Arrays.equals(first, second);
  }
  
  public static boolean a(long[] first, long[] second)
  {
    if ((first == null) || (first.length == 0)) {
      return (second == null) || (second.length == 0);
    }
    return Arrays.equals(first, second);
  }
  
  public static int a(Object[] values)
  {
    // Null elements add nothing to the hash, matching the equality that skips them, so {p, null}
    // and {p} hash the same.
    int length = values == null ? 0 : values.length;
    int hash = 0;
    for (int j = 0; j < length; j++)
    {
      Object element = values[j];
      if (element != null) {
        hash = 31 * hash + element.hashCode();
      }
    }
    return hash;
  }
  
  public static int a(byte[][] values)
  {
    // Same skipping of nulls as the Object[] hash, with each inner array hashed by content.
    int length = values == null ? 0 : values.length;
    int hash = 0;
    for (int j = 0; j < length; j++)
    {
      byte[] element = values[j];
      if (element != null) {
        hash = 31 * hash + Arrays.hashCode(element);
      }
    }
    return hash;
  }
  
  public static int a(int[] values)
  {
    int i;
    // Arrays.hashCode returns 1 for an empty array and 0 for null, so this branch makes both 0,
    // matching a(int[], int[]).
    if ((values == null) || (values.length == 0)) {
      i = 0;
    } else {
      i = Arrays.hashCode(values);
    }
    return i;
  }
  
  public static int a(long[] values)
  {
    int i;
    // Same null-or-empty rule as the int[] hash, matching a(long[], long[]).
    if ((values == null) || (values.length == 0)) {
      i = 0;
    } else {
      i = Arrays.hashCode(values);
    }
    return i;
  }
  
  public static void a(t source, t target)
  {
    // Clones only when source has an ag value; otherwise target keeps whatever ag it already had.
    if (source.ag != null) {
      target.ag = ((v)source.ag.clone());
    }
  }
}
