/*
 * Plain JUnit checks of OverlapTester's static geometry, using hand-picked boundary numbers.
 */
package com.zenvonia.shootbubble.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;

/** The hit and aiming rules every touch and shot of the bubble game goes through. */
public class OverlapTesterTest {

	@Test
	public void buttonHitsCountTheEdgesAndNothingOutside() {
		// Spans x 300 to 365 and y 95 to 160, so both corners count as hits and 365.5 falls
		// outside.
		Rectangle settings = new Rectangle(300, 95, 65, 65);
		assertTrue(OverlapTester.pointInRectangle(settings, 300, 95));
		assertTrue(OverlapTester.pointInRectangle(settings, 365, 160));
		assertFalse(OverlapTester.pointInRectangle(settings, 365.5f, 120));
		assertFalse(OverlapTester.pointInRectangle((Rectangle) null, 310, 100));
		// In the six-number form, a box from (133, 340) that is 214 by 201 ends at y 541, so y 440
		// hits and 542 misses.
		assertTrue(OverlapTester.pointInRectangle(133, 340, 214, 201, 240, 440));
		assertFalse(OverlapTester.pointInRectangle(133, 340, 214, 201, 240, 542));
	}

	@Test
	public void aimAngleCoversTheLeftHalfAndStraightUp() {
		assertEquals(90f, OverlapTester.GetLineAngle(240, 100, 240, 700), 0.001f);
		assertEquals(45f, OverlapTester.GetLineAngle(0, 0, 1, 1), 0.001f);
		assertEquals(135f, OverlapTester.GetLineAngle(0, 0, -1, 1), 0.001f);
		// 5 is 10 times the cosine of 60 degrees.
		assertEquals(5f, OverlapTester.GetSpeedX(10, 60), 0.001f);
	}

	@Test
	public void bubbleContactIncludesTheRim() {
		assertTrue(OverlapTester.pointInCircle(0, 0, 22.5f, 22.5f, 0));
		// The point (16, 16) lies about 22.63 from the origin, just past the 22.5 radius on which
		// the rim point (22.5, 0) sits.
		assertFalse(OverlapTester.pointInCircle(0, 0, 22.5f, 16, 16));
		assertEquals(3f, OverlapTester.GetPointToLineDistance(3, 2, 0, 0, 5), 0.001f);
	}
}
