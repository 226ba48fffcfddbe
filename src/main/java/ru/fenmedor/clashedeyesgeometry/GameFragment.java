/*
 * Runs the game screen. It inflates the layout and sends touches on the GameView to rotation,
 * pinch scaling and the fill timer. The OK, Tip and Skip buttons and one shared confirm dialog all
 * go through onClick, and dialogMode tells it which action Yes confirms. Tips and skips both spend
 * the static Main.tipCount: one for a tip, three for a skip. Every ad method and onDestroy reads
 * gameServices.isAdFree() first, so setGameServices must run before any of them, because the field
 * starts out null.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.ads.UnityAds.UnityAdsError;

//game screen
public class GameFragment extends	Fragment 
								implements View.OnClickListener, View.OnTouchListener, 
						           			InterstitialAdListener, BannerAdListener, 
						           			IUnityAdsListener {
	//MoPub status handled by listener
	MoPubInterstitial interstitialAd;

	//game canvas
	GameView gameView;

	//buttons
	ImageButton okButton;
	ImageButton tipButton;
	ImageButton skipButton;
	
	//scaling
	ScaleGestureDetector scaleDetector;
	/**
	 * Gap between the view's angle and the angle of the line between two fingers, taken when the
	 * second finger lands. Rotation then continues from the current angle and does not jump to the
	 * finger angle.
	 */
	double baseAngle = 0; //base angle to rotate

	//dialog
	Dialog sureDialog;
	TextView dialogText;
	ImageButton dialogYesButton;
	ImageButton dialogNoButton;
	CheckBox notShowCheckBox;
	/**
	 * Tells the Yes handler what it confirms: 1 spends a tip, 2 spends three tips to skip the
	 * level, and 3 is the first-time message, which Yes only closes.
	 */
	int dialogMode;

	//count displayed
	private TextView tipCountView;
	private TextView skipCountView;

	//ask before using a tip
	boolean confirmTips = true;

	private MoPubView bannerView;

	//animations
	Animation rotateAnim;
	Animation spreadAnim;

	/**
	 * Stays null until setGameServices is called; the ad methods and onDestroy dereference it
	 * without a null check.
	 */
	GameServices gameServices = null;

	public void setGameServices(GameServices gs) {
		gameServices = gs;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.game_layout, container, false);
		
		//setup drawing
		gameView = (GameView) view.findViewById(R.id.surfaceView);
		// onTouch returns true for every event, so this fragment receives the whole gesture,
		// including moves and the lifted finger.
		gameView.setOnTouchListener(this);

		//init buttons
		okButton = (ImageButton) view.findViewById(R.id.buttonOK);
		okButton.setOnClickListener(this);

		tipButton = (ImageButton) view.findViewById(R.id.buttonTip);
		tipButton.setOnClickListener(this);

		skipButton = (ImageButton) view.findViewById(R.id.buttonSkip);
		skipButton.setOnClickListener(this);

		//scaling gestures
		scaleDetector = new ScaleGestureDetector(getActivity(), new ScaleListener(this));
		
		//create Dialog
		sureDialog = new Dialog(getActivity());
		// A transparent window background leaves only the dialog_sure layout's own drawables
		// visible, with no default dialog box behind them.
		sureDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		sureDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		sureDialog.setContentView(R.layout.dialog_sure);

		//show message
		dialogText = (TextView) sureDialog.findViewById(R.id.dialogT);
		dialogYesButton = (ImageButton) sureDialog.findViewById(R.id.dialogYes);
		dialogNoButton = (ImageButton) sureDialog.findViewById(R.id.dialogNo);
		notShowCheckBox = (CheckBox) sureDialog.findViewById(R.id.dialogNotShow);
		
		//checkbox image
		notShowCheckBox.setButtonDrawable(R.drawable.checkbox);
		
		//yes no buttons
		dialogNoButton.setOnClickListener(this);
		dialogYesButton.setOnClickListener(this);
		// The checkbox shares the click handler but has no case in onClick's switch, so its state
		// is only read when Yes is pressed in tip mode.
		notShowCheckBox.setOnClickListener(this);
	
		//setup counters on buttons
		tipCountView = (TextView) view.findViewById(R.id.tipCount);
		skipCountView = (TextView) view.findViewById(R.id.skipCount);
		// The counters start from the static count Main holds when the view is created.
		updateCounters(Main.tipCount);

		//setup AD
		bannerView = (MoPubView) view.findViewById(R.id.adview);

		//create animations
		rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
		spreadAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.spread);

		return view;
	}

	//show loaded progress: the new view reads the preferences again
	void refresh() {
		//detached first: run in one transaction, detach and attach cancel out
		getFragmentManager().beginTransaction().detach(this).commit();
		getFragmentManager().executePendingTransactions();
		// Attaching again runs onCreateView anew, which rebuilds the buttons, the dialog and the
		// counters from Main.tipCount.
		getFragmentManager().beginTransaction().attach(this).commit();
	}

	//first dialog text
	void showFirstDialog() {
		// Only Yes is shown, and mode 3 makes it just close the dialog. The gravity is not set
		// here, so it keeps whatever an earlier tip or skip dialog set.
		dialogNoButton.setVisibility(View.GONE);
		dialogYesButton.setVisibility(View.VISIBLE);
		notShowCheckBox.setVisibility(View.GONE);
		dialogMode = 3;
		dialogText.setText(getString(R.string.first_dialog));
		sureDialog.show();
	}
	
	/**
	 * Skips are not counted on their own: each costs three tips, so the skip label shows the
	 * integer quotient. For example, 7 tips show as 2 skips.
	 */
	void updateCounters(int tipCount) {
		tipCountView.setText(Integer.toString(tipCount));
		tipCountView.refreshDrawableState();

		skipCountView.setText(Integer.toString(tipCount / 3));
		tipCountView.refreshDrawableState();
	}

	//on touch - check scaling gesture or rotating
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getPointerCount() > 1) {
			//set any angle on two finger touch
			if(event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
				double deltaX = event.getX(0) - event.getX(1);
				double deltaY = event.getY(0) - event.getY(1);
				// With the fingers at atan2 = 0.5 rad and the view at 1.2 rad, baseAngle becomes
				// 0.7. The first move then restores 1.2, and later finger turns add to it.
				baseAngle = gameView.getAngle() - Math.atan2(deltaY, deltaX);
			}
			//rotate
			if(event.getAction() == MotionEvent.ACTION_MOVE) {
				double deltaX = event.getX(0) - event.getX(1);
				double deltaY = event.getY(0) - event.getY(1);
				// atan2 gives radians in the range -π..π; the sum is passed on without
				// normalising.
				gameView.setAngle(baseAngle + Math.atan2(deltaY, deltaX));
			}
		} else { //single touch - fill the cup on bonus levels
			// Holding one finger starts the fill timer and lifting it cancels the timer.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				gameView.fillTimer.start();
			}
			if(event.getAction() == MotionEvent.ACTION_UP) {
				gameView.fillTimer.cancel();
			}
		}
		//scaling
		scaleDetector.onTouchEvent(event);
		// Every event also goes to the scale detector, so one two-finger gesture can rotate and
		// scale at once.
		return true;
	}

	/**
	 * Does nothing when ad-free. Otherwise it requests a banner and creates the interstitial that
	 * loadInterstitial and showInterstitial later use. The result is always true.
	 */
	boolean setupMoPubAds() {
		//create interstitial offer 
		if(!gameServices.isAdFree()) {
			bannerView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
			bannerView.loadAd();
			bannerView.setBannerAdListener(this);

			interstitialAd = new MoPubInterstitial(getActivity(), "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
			interstitialAd.setInterstitialAdListener(this);
		}
		return true;
	}
	
	@Override
	public void onDestroy() {
		// The interstitial is null if setupMoPubAds never ran, hence its own check. The banner
		// comes from the layout and exists once onCreateView has run.
		if (!gameServices.isAdFree()) {
			if(interstitialAd != null)
				interstitialAd.destroy();
			bannerView.destroy();
		}
		// Closing the dialog before the fragment ends keeps its window from staying attached.
		// Clearing the field marks it as gone.
		if (sureDialog != null) {
			sureDialog.dismiss();
			sureDialog = null;
		}
		super.onDestroy();
	}

	void initUnityAds() {
		if (!gameServices.isAdFree()) {
			// Start loading the ad now so that it is ready to show when the player reaches a good
			// point to see an ad.
			UnityAds.initialize(getActivity(),"YOUR_UNITY_GAME_ID", this);
			UnityAds.setListener(this);
			UnityAds.setDebugMode(false);
		}
	}
	
	/**
	 * Needs setupMoPubAds to have run while not ad-free, since interstitialAd is only created
	 * there.
	 */
	void loadInterstitial() {
		if (!gameServices.isAdFree())
			interstitialAd.load();
	}

	/**
	 * Shows only when the SDK reports an ad ready; a call made while loading is still under way
	 * does nothing.
	 */
	void showUnityAd() {
		if (!gameServices.isAdFree() && UnityAds.isReady())
			UnityAds.show(getActivity());
	}

	void showInterstitial() {
		if (!gameServices.isAdFree() && interstitialAd.isReady()) 
			interstitialAd.show();
	}
	
	//buttons and dialogs
	public void onClick(View v) {
		// One handler serves the screen buttons and the dialog. Tip and Skip set dialogMode and
		// show the dialog, and dialogYes later acts on that mode.
		switch(v.getId()) {
			case R.id.dialogYes:
				//use skip
				if (dialogMode == 2) {
					// Hides any shown tip before nextLevel moves on.
					gameView.setShowTip(false);
					// Skip opens this dialog only when at least three tips remain, matching this
					// deduction and the tips/3 counter.
					Main.tipCount -= 3;
					updateCounters(Main.tipCount);
					gameView.nextLevel();
				}
				//use tip
				if (dialogMode == 1) {
					Main.tipCount --;
					updateCounters(Main.tipCount);
					//save preference only here after yes checked
					if (notShowCheckBox.isChecked()) confirmTips = false;
					gameView.setShowTip(true);
				} 
				//dismiss first dialog
				if (dialogMode == 3) {
				}
				//continue
				sureDialog.dismiss(); 
				break;
			case R.id.dialogNo:
				sureDialog.cancel(); 
				break;
			case R.id.buttonOK:
				gameView.startFinish();
				skipButton.setEnabled(true);
				break;
			case R.id.buttonTip:
				// Tip is ignored while a tip is already showing or none are left, so a shown tip
				// is not paid for twice.
				if (gameView.getShowTip() || Main.tipCount < 1) return;
				//check bonus level
				if (gameView.isBonusLevel()) return;
				//check settings
				if (confirmTips) {
					dialogNoButton.setVisibility(View.VISIBLE);
					dialogYesButton.setVisibility(View.VISIBLE);
					notShowCheckBox.setVisibility(View.VISIBLE);
					sureDialog.getWindow().setGravity(Gravity.BOTTOM); 
					dialogMode = 1;
					//setup text on dialog
					dialogText.setText(getString (R.string.text_have_tips) + Main.tipCount + getString (R.string.text_have_tips_end));
					sureDialog.show();
				} else {
					//no confirm
					Main.tipCount--;
					updateCounters(Main.tipCount);
					gameView.setShowTip(true);
				}
				break;
			case R.id.buttonSkip:
				if (Main.tipCount < 3) return;
				//check bonus level
				if (gameView.isBonusLevel()) return;
				sureDialog.getWindow().setGravity(Gravity.BOTTOM); 
				dialogMode = 2;
				dialogNoButton.setVisibility(View.VISIBLE);
				dialogYesButton.setVisibility(View.VISIBLE);
				// The don't-ask-again box only applies to tips, so it is hidden for skips.
				notShowCheckBox.setVisibility(View.GONE);
				//setup text on dialog
				dialogText.setText(getString (R.string.text_have_tips) + Main.tipCount + getString (R.string.text_have_skips_end));
				sureDialog.show();
				break;
		}
	}

	@Override
	public void onBannerLoaded(MoPubView banner) {
	}

	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
	}

	@Override
	public void onBannerClicked(MoPubView banner) {
	}

	@Override
	public void onBannerExpanded(MoPubView banner) {
	}

	@Override
	public void onBannerCollapsed(MoPubView banner) {
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial,
			MoPubErrorCode errorCode) {
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
	}
	@Override
	public void onUnityAdsReady(String placementId) {

	}
	@Override
	public void onUnityAdsStart(String placementId) {

	}
	@Override
	public void onUnityAdsFinish(String placementId, FinishState finishState) {

	}
	@Override
	public void onUnityAdsError(UnityAdsError error,String message) {

	}

}
