/*
 * Starts the game and serves it. onCreate reads the sound switch, loads four sounds and adds a
 * GameFragment that calls back through this activity as its GameServices. It then starts a
 * purchase check and a Play Games client whose callback shows a progress dialog and runs
 * SnapshotLoadTask. Preference reads and writes go through prefs(), so values are encrypted on
 * write and decrypted on read; onSnapshotOpened packs the raw stored texts into LevelData for the
 * snapshot, onStop may start SnapshotApplyTask, and the options menu swaps the game for the store
 * or the settings.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import billing.iab.util.store.InventoryLoader;

import com.google.android.gms.games.b;
import com.google.android.gms.games.c_2;
import com.google.android.gms.games.snapshot.Snapshot;

import java.util.Map;

//start screen: holds the game screen, the store and the settings
public class Main extends Activity implements GameServices, SettingsListener {
	//tips left, kept under "num238"
	static int tipCount;
	/**
	 * Static, so a value set elsewhere outlives this activity; onCreate overwrites it from the
	 * stored "soundEnabled", which is how a restart brings back the saved setting.
	 */
	static boolean soundEnabled = true;
	boolean adsRemoved;
	boolean firstAttemptUnlocked;
	GameFragment gameFragment;

	//Play Games
	b apiClient;
	String snapshotName = "progress";
	LevelData levelData = new LevelData();
	ProgressDialog progressDialog;

	SoundPool soundPool;
	//1 failed round, 2 won bonus, 3 passed level, 4 finish starting
	private int[] sounds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		soundEnabled = prefs().getBoolean("soundEnabled", true);
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		// Slot 0 holds 0 only as filler, so the numbers 1 to 4 that callers pass to playSound
		// index the array directly.
		sounds = new int[] {0, soundPool.load(this, R.raw.fail, 1), soundPool.load(this, R.raw.bonus, 1),
				soundPool.load(this, R.raw.level, 1), soundPool.load(this, R.raw.finish, 1)};
		gameFragment = new GameFragment();
		gameFragment.setGameServices(this);
		// commit() only schedules the transaction, so the fragment's views do not exist yet when
		// onCreate returns.
		getFragmentManager().beginTransaction().add(R.id.container, gameFragment).commit();
		//check purchases
		InventoryLoader.load(new InventoryCheckListener(this));
		//connect Play Games, then load the saved game
		apiClient = new b();
		apiClient.a(new b.a() {
			@Override
			public void a() {
				progressDialog = ProgressDialog.show(Main.this, null, getString(R.string.loading));
				new SnapshotLoadTask(Main.this, null).execute();
			}
		});
	}

	@Override
	protected void onStop() {
		//save progress to the saved game
		if (apiClient.b()) new SnapshotApplyTask(this, null).execute();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}

	SharedPreferences prefs() {
		// Builds a new PrefsStore, and so hashes the package name again, on every call; a caller
		// that reads many values keeps one instance, as getScore does.
		return new PrefsStore(this, getSharedPreferences("mySettings", MODE_PRIVATE));
	}

	//total of the points stored under each level's number
	int getScore() {
		SharedPreferences prefs = prefs();
		int score = 0;
		// Keys "1" to "201"; a missing key adds 0, so 90 stored under "3" and 100 under "10" give
		// 190.
		for (int level = 1; level <= 201; level++) score += prefs.getInt(Integer.toString(level), 0);
		return score;
	}

	void playSound(int sound) {
		if (soundEnabled) soundPool.play(sounds[sound], 1f, 1f, 0, 0, 1f);
	}

	//the stored texts of the preferences go into the saved game as they are
	void onSnapshotOpened(Snapshot snapshot) {
		levelData = new LevelData();
		// Reads the plain preferences, not prefs(), and casts each value to String; a value of any
		// other type would throw ClassCastException here.
		for (Map.Entry<String, ?> entry : getSharedPreferences("mySettings", MODE_PRIVATE).getAll().entrySet())
			levelData.putLevel(entry.getKey(), (String) entry.getValue());
		snapshot.b().a(levelData.toBytes());
		c_2.s.b(apiClient, snapshot);
	}

	@Override
	public void unlockAchievement(int achievementResourceId) {
		if (!apiClient.b()) return;
		c_2.g.a(apiClient, getString(achievementResourceId));
		String key;
		switch (achievementResourceId) {
			case R.string.achievement_first_attempt:
				firstAttemptUnlocked = true;
				return;
			case R.string.achievement_10_levels_passed: key = "310"; break;
			case R.string.achievement_30_levels_passed: key = "330"; break;
			case R.string.achievement_50_levels_passed: key = "350"; break;
			case R.string.achievement_70_levels_passed: key = "370"; break;
			// Any other achievement id, including ones not listed above, is recorded under "400".
			default: key = "400";
		}
		// apply() writes in the background; edit() comes from PrefsStore, so the true is stored
		// encrypted.
		prefs().edit().putBoolean(key, true).apply();
	}

	@Override
	public void submitScore(int score) {
		if (apiClient.b()) c_2.m.a(apiClient, getString(R.string.leaderboard_score), score);
	}

	@Override
	public boolean isAdFree() {
		return adsRemoved;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, 1, Menu.NONE, R.string.menu_store);
		menu.add(Menu.NONE, 2, Menu.NONE, R.string.menu_settings);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Fragment screen;
		// Any id other than 1 opens the settings screen.
		if (item.getItemId() == 1) {
			screen = new StoreFragment();
		} else {
			SettingsFragment settings = new SettingsFragment();
			settings.setListener(this);
			screen = settings;
		}
		// Putting the replace on the back stack lets Back return to the game fragment.
		getFragmentManager().beginTransaction().replace(R.id.container, screen).addToBackStack(null).commit();
		return true;
	}
}
