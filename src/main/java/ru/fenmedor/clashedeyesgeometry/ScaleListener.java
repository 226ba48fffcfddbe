/*
 * Turns pinch steps into a new radius on the fragment's GameView: each step multiplies the current
 * radius, so 1.1 on 50 gives 55, then repaints.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	
	final GameFragment fragment;

	ScaleListener(GameFragment fragment) {
		this.fragment = fragment;
	}
	
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = detector.getScaleFactor();
		fragment.gameView.setRadius(scale * fragment.gameView.getRadius());
		fragment.gameView.invalidate();
		return true;
	}
}
