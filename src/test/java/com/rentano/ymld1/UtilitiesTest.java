/*
 * Checks the time-label and seek-bar conversions in Utilities against fixed millisecond values.
 */
package com.rentano.ymld1;

import static org.junit.Assert.assertEquals;

import com.rentano.ymld1.util.Utilities;

import org.junit.Test;

public class UtilitiesTest {
	private final Utilities utilities = new Utilities();

	@Test
	public void timeLabelsShowMinutesAndHoursWithPaddedParts() {
		// 5999 ms shows as 0:05, so leftover milliseconds are dropped. An hours part appears at
		// 3723000 ms but not at 3599000 ms.
		assertEquals("0:05", utilities.convertMilliSecondsToTimer(5999));
		assertEquals("59:59", utilities.convertMilliSecondsToTimer(3599000));
		assertEquals("1:02:03", utilities.convertMilliSecondsToTimer(3723000));
	}

	@Test
	public void seekBarPercentAndBackToMilliseconds() {
		// 80000 of 240000 is 33.3 percent, expected as 33. A negative total gives 0 instead of a
		// division result.
		assertEquals(33, utilities.getProgressPercentage(80000, 240000));
		assertEquals(0, utilities.getProgressPercentage(0, -1));
		// The long-track case below multiplies to 100 × 36000000 = 3.6 billion, which is above the
		// int maximum of 2147483647.
		assertEquals(120000, utilities.progressToTimer(50, 240000));
		// a long track must not overflow on the way back
		assertEquals(36000000, utilities.progressToTimer(100, 36000000));
	}
}
