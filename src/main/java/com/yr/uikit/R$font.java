/*
 * Holds two int ID constants, cai_051 and din, on consecutive values; the private constructor
 * blocks instances.
 */
package com.yr.uikit;

public final class R$font {
  public static final int cai_051 = 2131296256;
  public static final int din = 2131296257;

  private R$font() {
  }
}
