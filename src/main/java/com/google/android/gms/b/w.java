/*
 * Stores its content in one of two forms: an object b handled through a, or, while b is null, a
 * list c of ab entries. Size (a()) and writing (a(s)) use whichever form is present, and c()
 * combines them to produce the content as a byte array sized by a(). equals compares b values
 * directly when both sides have one and otherwise falls back to the lists or the produced bytes.
 * hashCode always hashes the produced bytes.
 */
package com.google.android.gms.b;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class w
  implements Cloneable
{
  private u<?, ?> a;
  /**
   * Entries kept in insertion order; a() and a(s) read them only while b is null.
   */
  private List<ab> c = new ArrayList();
  private Object b;
  
  /**
   * Allocates exactly a() bytes and writes into them through s.a(bytes), so a() and a(s) must
   * agree on the length.
   */
  private byte[] c()
    throws s.a_2
  {
    byte[] bytes = new byte[a()];
    a(s.a(bytes));
    return bytes;
  }
  
  /**
   * Returns a.a(b) when b is set, otherwise the sum of each entry's a(); for example, entries
   * giving 3 and 5 yield 8. With no b and no entries it returns 0.
   */
  int a()
  {
    int i = 0;
    if (this.b != null) {
      i = this.a.a(this.b);
    } else {
      Iterator<ab> iterator = this.c.iterator();
      while (iterator.hasNext())
      {
        ab entry = iterator.next();
        i += entry.a();
      }
    }
    return i;
  }
  
  void a(ab entry)
  {
    this.c.add(entry);
  }
  
  /**
   * Writes b through a when b is set, otherwise writes each entry in the order it was added.
   */
  void a(s output)
    throws s.a_2
  {
    if (this.b != null) {
      this.a.a(this.b, output);
    } else {
      Iterator<ab> iterator = this.c.iterator();
      while (iterator.hasNext())
      {
        ab entry = iterator.next();
        entry.a(output);
      }
    }
  }
  
  /**
   * Arrays and z values are cloned, so changing the copy's value leaves this one untouched. Any
   * other value, such as a boxed number or a string, cannot change and is shared. addAll copies
   * only references, so list entries are shared between the two.
   */
  public final w b()
  {
    w copy = new w();
    try
    {
      copy.a = this.a;
      // copy.c starts as a fresh empty list, so only the null case needs a separate assignment.
      if (this.c == null) {
        copy.c = null;
      } else {
        copy.c.addAll(this.c);
      }
      if (this.b == null) {
        return copy;
      }
      if ((this.b instanceof z))
      {
        copy.b = ((z)this.b).clone();
      }
      else if ((this.b instanceof byte[]))
      {
        copy.b = ((byte[])this.b).clone();
      }
      else if ((this.b instanceof byte[][]))
      {
        // Two-level byte arrays and z arrays also clone each element, so the inner arrays are not
        // shared with the copy.
        byte[][] source = (byte[][])this.b;
        byte[][] cloned = new byte[source.length][];
        copy.b = cloned;
        for (int i = 0; i < source.length; i++) {
          cloned[i] = source[i].clone();
        }
      }
      else if ((this.b instanceof boolean[]))
      {
        copy.b = ((boolean[])this.b).clone();
      }
      else if ((this.b instanceof int[]))
      {
        copy.b = ((int[])this.b).clone();
      }
      else if ((this.b instanceof long[]))
      {
        copy.b = ((long[])this.b).clone();
      }
      else if ((this.b instanceof float[]))
      {
        copy.b = ((float[])this.b).clone();
      }
      else if ((this.b instanceof double[]))
      {
        copy.b = ((double[])this.b).clone();
      }
      else if ((this.b instanceof z[]))
      {
        z[] source = (z[])this.b;
        z[] cloned = new z[source.length];
        copy.b = cloned;
        for (int j = 0; j < source.length; j++) {
          cloned[j] = source[j].clone();
        }
      }
      else
      {
        copy.b = this.b;
      }
    }
    catch (CloneNotSupportedException e)
    {
      throw new AssertionError(e);
    }
    return copy;
  }
  
  @Override
  public Object clone()
  {
    return b();
  }
  
  @Override
  public boolean equals(Object other)
  {
    boolean bool = true;
    if (other != this)
    {
      if (!(other instanceof w))
      {
        bool = false;
      }
      else
      {
        w that = (w)other;
        if ((this.b != null) && (that.b != null))
        {
          if (this.a != that.a) {
            bool = false;
          } else if (!this.a.b.isArray()) {
            bool = this.b.equals(that.b);
          } else if ((this.b instanceof byte[])) {
            bool = Arrays.equals((byte[])this.b, (byte[])that.b);
          } else if ((this.b instanceof int[])) {
            bool = Arrays.equals((int[])this.b, (int[])that.b);
          } else if ((this.b instanceof long[])) {
            bool = Arrays.equals((long[])this.b, (long[])that.b);
          } else if ((this.b instanceof float[])) {
            bool = Arrays.equals((float[])this.b, (float[])that.b);
          } else if ((this.b instanceof double[])) {
            bool = Arrays.equals((double[])this.b, (double[])that.b);
          } else if ((this.b instanceof boolean[])) {
            bool = Arrays.equals((boolean[])this.b, (boolean[])that.b);
          } else {
            bool = Arrays.deepEquals((Object[])this.b, (Object[])that.b);
          }
        }
        else if ((this.c != null) && (that.c != null)) {
          bool = this.c.equals(that.c);
        } else {
          try
          {
            bool = Arrays.equals(c(), that.c());
          }
          catch (IOException e)
          {
            throw new IllegalStateException(e);
          }
        }
      }
    }
    return bool;
  }
  
  @Override
  public int hashCode()
  {
    int j;
    try
    {
      j = Arrays.hashCode(c());
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e);
    }
    return 17 * 31 + j;
  }
}
