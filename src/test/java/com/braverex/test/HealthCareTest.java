/*
 * Tests step, distance and calorie counting under Robolectric by feeding fake accelerometer
 * readings through a shadow SensorManager. setUp makes a HealthCare for a 170 cm, 60 kg Person and
 * calls HealthCareListener, then walk sends square-wave Y readings to the manager's listeners. The
 * sample field carries over between walks in one test, so timestamps keep rising. The last two
 * tests call the static Distance and Calories methods directly.
 */
package com.braverex.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class HealthCareTest {
	static final long SAMPLE = 20000000L; // 50 Hz, in nanoseconds
	SensorManager sm;
	Sensor accel;
	HealthCare hc;
	int sample; // index of the next sample, so that time goes on between walks

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor must be added to the shadow manager before HealthCare is built.
		shadowOf(sm).addSensor(accel);
		hc = new HealthCare(activity, new Person(170, 60));
		hc.HealthCareListener();
	}

	/* n samples on the Y axis: up for half of each period, down for the rest */
	void walk(int n, int period, float swing) {
		for (int end = sample + n; sample < end; sample++) {
			// With period 25, (25+1)/2 = 13, so samples 0–12 read +swing and 13–24 read −swing:
			// one 0.5 s cycle at 50 Hz.
			float y = sample % period < (period + 1) / 2 ? swing : -swing;
			// sample * SAMPLE is computed as a long, so timestamps for thousands of samples do not
			// overflow.
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel)
					.setValues(new float[] {0, y, 0}).setTimestamp(sample * SAMPLE).build());
		}
	}

	/* a step every 0.5 s */
	void walk(int seconds) {
		walk(seconds * 50, 25, 10);
	}

	@Test
	public void countsStepsOfAWalk() {
		walk(10);
		// 20 swings; the first two valid crossings only start the run
		assertEquals(18, hc.getStepCounter());
	}

	@Test
	public void distanceGrowsWithTheWalk() {
		walk(10);
		double first = hc.getDistance();
		walk(10);
		assertTrue(first > 0);
		assertTrue(hc.getDistance() > first);
	}

	@Test
	public void caloriesGrowWithTheWalk() {
		walk(10);
		double first = hc.getCalories();
		walk(10);
		assertTrue(first > 0);
		assertTrue(hc.getCalories() > first);
	}

	@Test
	public void stopsCountingWhenUnlistened() {
		walk(10);
		int steps = hc.getStepCounter();
		double distance = hc.getDistance(), calories = hc.getCalories();
		// The second walk in this test must leave all three totals unchanged.
		hc.HealthCareUnListener();
		walk(10);
		assertEquals(steps, hc.getStepCounter());
		assertEquals(distance, hc.getDistance(), 0);
		assertEquals(calories, hc.getCalories(), 0);
	}

	@Test
	public void resetStartsOver() {
		walk(10);
		hc.resetAll();
		assertEquals(0, hc.getStepCounter());
		assertEquals(0, hc.getDistance(), 0);
		assertEquals(0, hc.getCalories(), 0);
		walk(10);
		assertTrue(hc.getStepCounter() > 0);
	}

	@Test
	public void swingsTooFastTooSmallOrTooSlowAreNoSteps() {
		walk(500, 5, 10); // a crossing every 0.1 s
		assertEquals(0, hc.getStepCounter());
		walk(500, 25, 1); // jitter of 2
		assertEquals(0, hc.getStepCounter());
		// A period of 200 samples gives one swing every 4 s.
		walk(1000, 200, 10); // a crossing every 4 s
		assertEquals(0, hc.getStepCounter());
	}

	@Test
	public void strideGrowsWithSteps() {
		assertEquals(0, Distance.getDistance(170, 0), 0);
		// 127.5 / 3 = 42.5 cm per step, while 850 / 10 = 85 cm per step, so each step is longer in
		// the longer walk.
		assertEquals(127.5, Distance.getDistance(170, 3), 1e-9);
		assertEquals(850, Distance.getDistance(170, 10), 1e-9);
	}

	@Test
	public void caloriesForAPeriod() {
		// 60 kg over 0.5 gives 0.075, and 60 kg alone gives 60 / 1800 ≈ 0.0333.
		assertEquals(0.075, Calories.getCalories_Act(60, 0.5), 1e-9);
		assertEquals(60 / 1800.0, Calories.getCalories_Rel(60), 1e-9);
	}
}
