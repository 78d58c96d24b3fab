/*
 * Plays the recitation recording and shows, for currentIndex, the image from nameImages and the
 * meaning from Item_details.meanings. onCreate finds the views and creates the player, then draws
 * name 1, and only then hands this activity to PlaybackTimer and starts its timer. onDestroy
 * cancels that timer before it releases the player. The play button toggles between pause and
 * resume, and once playback has passed the last timing it restarts from name 1.
 */
package com.bridetia.namesofallah;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The recitation screen: plays the recording and, driven by PlaybackTimer, shows the image and
 * meaning of the name being recited.
 */
public class play_name extends Activity {

	/** Image i belongs to name i, in the order of Item_details.meanings. */
	static int[] nameImages = new int[] {
			R.drawable.name1, R.drawable.name2, R.drawable.name3, R.drawable.name4, R.drawable.name5, R.drawable.name6,
			R.drawable.name7, R.drawable.name8, R.drawable.name9, R.drawable.name10, R.drawable.name11, R.drawable.name12,
			R.drawable.name13, R.drawable.name14, R.drawable.name15, R.drawable.name16, R.drawable.name17, R.drawable.name18,
			R.drawable.name19, R.drawable.name20, R.drawable.name21, R.drawable.name22, R.drawable.name23, R.drawable.name24,
			R.drawable.name25, R.drawable.name26, R.drawable.name27, R.drawable.name28, R.drawable.name29, R.drawable.name30,
			R.drawable.name31, R.drawable.name32, R.drawable.name33, R.drawable.name34, R.drawable.name35, R.drawable.name36,
			R.drawable.name37, R.drawable.name38, R.drawable.name39, R.drawable.name40, R.drawable.name41, R.drawable.name42,
			R.drawable.name43, R.drawable.name44, R.drawable.name45, R.drawable.name46, R.drawable.name47, R.drawable.name48,
			R.drawable.name49, R.drawable.name50, R.drawable.name51, R.drawable.name52, R.drawable.name53, R.drawable.name54,
			R.drawable.name55, R.drawable.name56, R.drawable.name57, R.drawable.name58, R.drawable.name59, R.drawable.name60,
			R.drawable.name61, R.drawable.name62, R.drawable.name63, R.drawable.name64, R.drawable.name65, R.drawable.name66,
			R.drawable.name67, R.drawable.name68, R.drawable.name69, R.drawable.name70, R.drawable.name71, R.drawable.name72,
			R.drawable.name73, R.drawable.name74, R.drawable.name75, R.drawable.name76, R.drawable.name77, R.drawable.name78,
			R.drawable.name79, R.drawable.name80, R.drawable.name81, R.drawable.name82, R.drawable.name83, R.drawable.name84,
			R.drawable.name85, R.drawable.name86, R.drawable.name87, R.drawable.name88, R.drawable.name89, R.drawable.name90,
			R.drawable.name91, R.drawable.name92, R.drawable.name93, R.drawable.name94, R.drawable.name95, R.drawable.name96,
			R.drawable.name97, R.drawable.name98, R.drawable.name99 };

	/** nameTimings[k] is the position (ms) where name k's recitation ends and name k+1's begins. */
	int[] nameTimings = new int[] {
			1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000, 10000,
			11000, 12000, 13000, 14000, 15000, 16000, 17000, 18000, 19000, 20000,
			21000, 22000, 23000, 24000, 25000, 26000, 27000, 28000, 29000, 30000,
			31000, 32000, 33000, 34000, 35000, 36000, 37000, 38000, 39000, 40000,
			41000, 42000, 43000, 44000, 45000, 46000, 47000, 48000, 49000, 50000,
			51000, 52000, 53000, 54000, 55000, 56000, 57000, 58000, 59000, 60000,
			61000, 62000, 63000, 64000, 65000, 66000, 67000, 68000, 69000, 70000,
			71000, 72000, 73000, 74000, 75000, 76000, 77000, 78000, 79000, 80000,
			81000, 82000, 83000, 84000, 85000, 86000, 87000, 88000, 89000, 90000,
			91000, 92000, 93000, 94000, 95000, 96000, 97000, 98000, 99000 };

	MediaPlayer mediaPlayer;
	/**
	 * Index 0..98 into nameImages and Item_details.meanings. It is package-visible like the fields
	 * around it, and the tests reach playButton and mediaPlayer directly.
	 */
	int currentIndex = 0;
	Button playButton;
	ImageView imageView;
	TextView nameView;
	PlaybackTimer playbackTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_name);
		imageView = findViewById(R.id.name_image);
		nameView = findViewById(R.id.name_text);
		playButton = findViewById(R.id.play);
		// MediaPlayer.create returns a player that is already prepared, so the first press can
		// call start with no prepare step.
		mediaPlayer = MediaPlayer.create(this, R.raw.recitation);

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pausing keeps the position, so the next press resumes on the same name. The test
				// pauses at 1500 ms and still sees name 2 after three more seconds.
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					playButton.setBackgroundResource(R.drawable.play_btn);
				} else {
					// Past the last name the recording starts again from name 1.
					if (mediaPlayer.getCurrentPosition() >= nameTimings[98]) {
						// nameTimings[98] is 99000 ms. With the test's 99500 ms recording, a press
						// at 100200 ms lands here: it seeks to 0 and redraws name 1 at once rather
						// than waiting for playback to move.
						mediaPlayer.seekTo(0);
						currentIndex = 0;
						showImage(currentIndex);
						showName(currentIndex);
					}
					mediaPlayer.start();
					playButton.setBackgroundResource(R.drawable.pause_btn);
				}
			}
		});

		// Name 1 is drawn before any playback, so the screen is filled while the player is still
		// paused.
		showImage(currentIndex);
		showName(currentIndex);
		playbackTimer = new PlaybackTimer(this);
		playbackTimer.timer.start();
	}

	public void showImage(int index) {
		// index must lie in 0..98, the range of nameImages.
		imageView.setImageResource(nameImages[index]);
	}

	public void showName(int index) {
		// Counts from 1 for display: index 0 gives "(1/99) " followed by meanings[0].
		nameView.setText("(" + (index + 1) + "/99) " + Item_details.meanings[index]);
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled before the player is released, so it has stopped by the time the
		// player can no longer be used; super.onDestroy runs last.
		playbackTimer.timer.cancel();
		mediaPlayer.release();
		super.onDestroy();
	}
}
