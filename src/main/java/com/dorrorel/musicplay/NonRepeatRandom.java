package com.dorrorel.musicplay;

import java.util.Random;

final class NonRepeatRandom {

	private int lastValue;
	private Random random;

	// picks a value below n that differs from the previous one whenever n > 1
	public final int next(int n) {
		int i;
		// Redraws until the value differs from the last one. When n is 1 the loop stops at once.
		// lastValue starts at 0, so the first call never returns 0 when n > 1.
		for (; (i = random.nextInt(n)) == lastValue && n > 1;)
			;
		lastValue = i;
		return i;
	}

	NonRepeatRandom() {
		random = new Random();
	}

	NonRepeatRandom(byte unused) {
		this();
	}

}
