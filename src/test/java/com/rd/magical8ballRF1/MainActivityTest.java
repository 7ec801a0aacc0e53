/*
 * Robolectric tests drive MainActivity through its lifecycle, sending fake accelerometer events
 * through the shadow sensor manager and counting interstitial ads by the log lines the ads stub
 * writes on each successful show. Every test starts through launch, which adds the sensor before
 * setup resumes the activity.
 */
package com.rd.magical8ballRF1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.*;
import android.os.Looper;
import java.time.Duration;
import java.util.Arrays;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ShadowSensorManager sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
	Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	ActivityController<MainActivity> launch() {
		sensors.addSensor(accel);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	void flip(float z) {
		// Only z is set; the tests use -9.8 for face down and 9.8 for face up.
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[] {0, 0, z}).build());
	}

	@Test
	public void launchListensUntilPausedAndAgainOnResume() {
		ActivityController<MainActivity> controller = launch();
		assertTrue(sensors.hasListener(controller.get()));
		controller.pause();
		assertFalse(sensors.hasListener(controller.get()));
		controller.resume();
		assertTrue(sensors.hasListener(controller.get()));
	}

	@Test
	public void faceDownShowsAnAnswerOverATriangle() {
		MainActivity activity = launch().get();
		for (int i = 0; i < 5; i++) {
			flip(-9.8f);
			assertTrue(Arrays.asList(activity.answers).contains(activity.answer.getText().toString()));
			assertNotNull(activity.answerImage.getDrawable());
		}
		CharSequence shown = activity.answer.getText();
		flip(9.8f);
		assertEquals(shown, activity.answer.getText());
	}

	int adsAfter(int seconds) {
		// Advances the paused main looper, running due callbacks, including the stub's posted
		// loads; the count is cumulative since launch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		return ShadowLog.getLogsForTag("InterstitialAd").size();
	}

	@Test
	public void firstAdAtStartThenOneEachMinute() {
		ActivityController<MainActivity> controller = launch();
		assertEquals(1, adsAfter(0));
		controller.pause();
		// Paused for 61 seconds gives no new ad; after resume, 59 seconds still gives none and 2
		// more give the second, so the minute restarts at resume.
		assertEquals(1, adsAfter(61));
		controller.resume();
		assertEquals(1, adsAfter(59));
		assertEquals(2, adsAfter(2));
	}
}
