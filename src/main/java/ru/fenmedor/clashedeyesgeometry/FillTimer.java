package ru.fenmedor.clashedeyesgeometry;

import android.os.CountDownTimer;

//timer to fill area color
class FillTimer extends CountDownTimer {
	
	final GameView view;

	FillTimer(GameView view, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.view = view;
	}
	//animate target
	public void onTick(long millisUntilFinished) {
		//fill cell on bonus level
		if(view.level > 100) {
			// Only on bonus levels, the radius grows by 1 per tick and stops at maxRadius.
			if(view.radius < view.maxRadius) view.radius ++;
		}
		//repaint
		view.invalidate();
	}

	public void onFinish() {
	}
}
