package com.dorrorel.weghit;

/**
 * Compile-time constants get inlined into callers, so changing a value requires recompiling them.
 */
public final class R$xml {
	public static final int china = 2131034113;

	public static final int number = 2131034114;

	public static final int qwerty = 2131034115;

	public static final int qwerty_large = 2131034116;

	public static final int symbol = 2131034117;

	public static final int uyghur = 2131034118;

	public static final int uyghur_large = 2131034119;
}
