/*
 * Shows a random answer and one of four triangle images whenever the accelerometer reports the
 * device lying face down, and cycles interstitial ads alongside. onCreate wires the sensor, answer
 * strings, triangle drawables and the ad listener, then starts the first ad load. The first ad to
 * load is shown at once; later loads are shown a minute after arrival through the shared handler,
 * and each closed ad triggers the next load. onPause stops sensor updates and drops pending ad
 * shows, and onResume restarts both.
 */
package com.rd.magical8ballRF1;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends Activity implements SensorEventListener {
	SensorManager sm;
	Sensor accel;
	Random rand = new Random();
	String[] answers;
	/**
	 * Keys 1 to 4 map to the four triangle drawables appended in onCreate.
	 */
	SparseIntArray triangle;
	int counter;
	ImageView answerImage;
	TextView answer;
	private InterstitialAd interstitial;
	AdListener adListener;
	AdRequest adRequest;
	/**
	 * Stays true until the first loaded ad has been shown, switching onAdLoaded from immediate
	 * display to delayed display.
	 */
	boolean first = true;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);
		sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accel = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sm.registerListener(this, accel, SensorManager.SENSOR_DELAY_NORMAL);
		answers = getResources().getStringArray(R.array.answer);
		triangle = new SparseIntArray(4);
		answer = findViewById(R.id.textView1);
		triangle.append(1, R.drawable.triangle_up);
		triangle.append(2, R.drawable.triangle_down);
		triangle.append(3, R.drawable.triangle_left);
		triangle.append(4, R.drawable.triangle_right);
		answerImage = findViewById(R.id.imageView1);
		adListener = new AdListener() {
			@Override
			public void onAdClosed() {
				// Reloading here keeps the cycle going, since the next onAdLoaded schedules
				// another show.
				interstitial.loadAd(adRequest);
			}

			@Override
			public void onAdLoaded() {
				if (!first)
					displayInterstitial();
				else
					// initial ad is shown right away
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							interstitial.show();
							first=false;
						}
					});
			}

		};
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.my_add_unit));
		adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(adListener);

	}

	/**
	 * Does nothing unless an ad is already loaded; otherwise posts a show 60000 ms (one minute)
	 * later on the shared handler.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					interstitial.show();

				}
			}, 60000);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Gravity reads about -9.8 on the z axis when the screen faces down; every event past -9
		// rerolls the image and text.
		if (event.values[2] < -9) {
			answerImage.bringToFront();
			answer.bringToFront();
			answerImage
					.setImageResource(triangle.get(rand.nextInt(4) + 1));
			answerImage.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.fadein));
			// Indexes 0 to 30, so the answer array needs at least 31 entries.
			answer.setText(answers[rand.nextInt(31)]);
			answer.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.fadein));

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		sm.unregisterListener(this, accel);
		// Clears the delayed shows so no ad appears while the activity is paused.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sm.registerListener(this, accel, SensorManager.SENSOR_DELAY_NORMAL);
		if (interstitial.isLoaded())
			displayInterstitial();
		else {
			adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}

	}
}
