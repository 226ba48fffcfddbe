package ru.fenmedor.clashedeyesgeometry;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

//target animation + count delay Timer
class RoundTimer extends CountDownTimer {
	
	/**
	 * States run 1, then 2; after a check they run 3, 4, 5 and back to 1. State 2 has no finish
	 * step here.
	 */
	final GameView view;

	RoundTimer(GameView view, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.view = view;
	}
	//animate target
	public void onTick(long millisUntilFinished) {
		//increment percentage of timer
		view.percent ++;
		switch(view.state) {
			case 3:
				// The sound plays only on the first tick of state 3.
				if(view.percent == 1) {
					view.activity.playSound(4);
				}
				//calculate next target point
				view.targetPoint.y -= (view.targetPoint.y - view.startPoint.y) * view.percent / 20;
				break;
		}
		//repaint
		view.invalidate();
	}

	//change state
	public void onFinish() {
		//reset percent
		view.percent = 0;
		switch (view.state) {
		case 1:
			//show
			if (view.level > 101) view.levelText.setText("BONUS!"); else view.levelText.setText(Integer.toString(view.level));
			view.scoreText.setText(Integer.toString(view.activity.getScore()));
			if (view.showTutorial) {
				//dialog 1 
				view.logic.showFirstDialog();
				//remove flag
				view.showTutorial = false;
				//save to preferences
				if(view.prefs != null) {
					view.editor.putBoolean("f", false);
					view.editor.apply();
				}
			}
			if(view.rotates) {
				view.rotateImage.setVisibility(ImageView.VISIBLE);
				// The hint animations play only while failCount is 0, so retries do not replay
				// them.
				if(view.failCount == 0) view.rotateImage.startAnimation(view.logic.rotateAnim);
			}
			else view.rotateImage.setVisibility(ImageView.INVISIBLE);
			if(view.scales) {
				view.scaleImage.setVisibility(ImageView.VISIBLE);
				if(view.failCount == 0) view.scaleImage.startAnimation(view.logic.spreadAnim);
			}
			else view.scaleImage.setVisibility(ImageView.INVISIBLE);
			//change state and show
			view.state = 2;
			view.invalidate();
			break;
		//all done, prepare
		case 3:
			view.targetPoint.y = view.startPoint.y;
			view.state = 4;
			//calc at move stop
			view.progress = 100f * Math.min(1f - Math.abs(view.radius - view.baseRadius) / view.baseRadius, 1f - view.minAngleDiff(view.level) / 90f);
			//play if success
			if(view.level > 101) {
				// Bonus levels need strictly more than scaleFactor; regular levels accept an equal
				// value.
				if(view.progress > view.scaleFactor) { 
					view.thumbImage.setVisibility(ImageView.VISIBLE);
					view.activity.playSound(2);
					view.roundScore = 200;
				}
				else {
					view.roundScore = 0;
					view.activity.playSound(1);
				}
				view.scorePlusText.setText("+" + view.roundScore);
				view.scorePlusText.setVisibility(TextView.VISIBLE);
				//save score to preference if enabled
				if(view.prefs != null) {
					view.editor.putInt(Integer.toString(view.level), view.roundScore).apply();
				}
			}
			else {
				if(view.progress >= view.scaleFactor) {
					view.thumbImage.setVisibility(ImageView.VISIBLE);
					view.activity.playSound(3);
					// 100 minus 10 per failure, never below zero: 3 failures give 70, 12 give 0.
					view.roundScore = 100 - view.failCount * 10;
					if(view.roundScore < 0) view.roundScore = 0;
					view.scorePlusText.setText("+" + view.roundScore);
					view.scorePlusText.setVisibility(TextView.VISIBLE);
				} 
				else {
					view.tryText.setVisibility(TextView.VISIBLE);
					view.activity.playSound(1);
					
					//increase and save number of failures
					view.failCount ++;
					//save to preferences if enabled
					if(view.prefs != null) {
						view.editor.putInt("num293", view.failCount).apply();
					}
				}
			}
			//animate
			view.showTip = false;
			view.invalidate();
			// animTimer is restarted for each state change, so 3 leads to 4 and then to 5.
			view.animTimer.start();
			break;
		case 4:
			view.state = 5;
			view.animTimer.start();
			break;
		case 5:
			//next level when hidden
			//leave bonus level
			if(view.level > 101) {
				// Returns to the level after the one that led to the bonus: 10 goes to 111, then
				// back to 11.
				view.level -= 100;
				view.baseRadius = view.height / 10f;
				//reset failures on bonus level
				if(view.prefs != null) {
					view.editor.putInt("num293", 0).apply();
				}
				//show ad after bonus level
				view.logic.showUnityAd();
			} else {
				//if scale is enough goto next level, else try again
				if(view.progress >= view.scaleFactor && view.level != 101) {
					//prepare interstitial
					if(view.level % 5 == 4 && view.level % 10 != 9) view.logic.loadInterstitial();
					//prepare unity ads
					if(view.level % 10 == 9) view.logic.initUnityAds();
					// unlock achievement
					if(!view.activity.firstAttemptUnlocked && view.level > 5 && view.failCount == 0)
						view.logic.gameServices.unlockAchievement(R.string.achievement_first_attempt);
					if(view.level >= 10 && (view.prefs == null || !view.prefs.getBoolean("310", false))) view.logic.gameServices.unlockAchievement(R.string.achievement_10_levels_passed);
					if(view.level >= 30 && (view.prefs == null || !view.prefs.getBoolean("330", false))) view.logic.gameServices.unlockAchievement(R.string.achievement_30_levels_passed);
					if(view.level >= 50 && (view.prefs == null || !view.prefs.getBoolean("350", false))) view.logic.gameServices.unlockAchievement(R.string.achievement_50_levels_passed);
					if(view.level >= 70 && (view.prefs == null || !view.prefs.getBoolean("370", false))) view.logic.gameServices.unlockAchievement(R.string.achievement_70_levels_passed);
					if(view.level >= 100 && (view.prefs == null || !view.prefs.getBoolean("400", false))) view.logic.gameServices.unlockAchievement(R.string.achievement_100_levels_passed);

					view.failCount = 0;
					//reset failures after successful level
					if(view.prefs != null) {
						view.editor.putInt("num293", 0);
					}
					//check bonus level
					if(view.level % 10 == 0) {
						//save current level and score
						if(view.prefs != null) {
							// Stores level + 1 so that a restart resumes after the bonus; the
							// score is kept under the number of the passed level.
							view.editor.putInt("num682", view.level + 1).putInt(Integer.toString(view.level), view.roundScore).apply();
						}
						// Level 100 becomes 201, and leaving that bonus gives 101, which the check
						// above never lets advance.
						view.level += 101;
					} else {
						view.level++;
						//save current level and score
						if(view.prefs != null) {
							view.editor.putInt("num682", view.level).putInt(Integer.toString(view.level - 1), view.roundScore).apply();
						}
						//show interstitial
						if(view.level % 5 == 0 && view.level % 10 != 0) view.logic.showInterstitial();
					}
					//save highscore to Google Services
					view.logic.gameServices.submitScore(view.activity.getScore());
				} else {
					//fail
					view.tryText.setVisibility(TextView.INVISIBLE);
				}
			}
			//hide result
			view.scorePlusText.setVisibility(TextView.INVISIBLE);
			view.thumbImage.setVisibility(ImageView.INVISIBLE);
			if(view.prefs != null) {
				view.editor.putInt("0", view.activity.getScore()).apply();
			}
			//load next round
			view.setupRound();
			//appear
			view.state = 1;
			//show drawn new level after short time
			view.animTimer.start();
			break;
		}
	}
}
