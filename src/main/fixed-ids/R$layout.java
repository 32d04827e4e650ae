package com.ralvanix.fish;

/**
 * Layout ids the code names by number (setContentView / inflate with a literal). This file is not
 * compiled: the build reads it and pins each id (public.xml) so that aapt assigns exactly these.
 */
public final class R$layout {
  public static final int fragment_home_list = 2131427382;
  public static final int activity_map_chat = 2131427388;
  public static final int activity_regist = 2131427396;
  public static final int activity_regist2 = 2131427398;
  public static final int activity_setting = 2131427400;
}
