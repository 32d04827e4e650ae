package com.ralvanix.fish;

/**
 * String ids the code names by number (getString with a literal). This file is not compiled: the
 * build reads it and pins each id (public.xml) so that aapt assigns exactly these.
 */
public final class R$string {
  public static final int get_verify_code = 2131755305;
  public static final int get_verify_code_left = 2131755306;
  public static final int loading_wait = 2131755312;
}
