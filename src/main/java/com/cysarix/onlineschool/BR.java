/*
 * Integer ids for seven binding variable names, numbered 0 to 6; DataBinderMapperImpl maps these
 * same numbers back to the name strings.
 */
package com.cysarix.onlineschool;

public class BR {
  public static final int _all = 0;

  public static final int code = 1;

  public static final int eventListener = 2;

  public static final int onClickListener = 3;

  public static final int passWord = 4;

  public static final int phone = 5;

  public static final int userinfo = 6;
}
