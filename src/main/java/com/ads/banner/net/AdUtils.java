/*
 * Static helpers for the banner: dropping ads whose package is already installed, and converting
 * dp to pixels.
 */
package com.ads.banner.net;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ads.banner.AdEntry;

import java.util.ArrayList;
import java.util.List;

public class AdUtils {
	/**
	 * Check placements list and remove from them if ads is already installed
	 */
	public static ArrayList filterInstalled(Activity activity, ArrayList placements) {
		// A null or empty list is returned as the same object, not as a copy.
		if(placements == null || placements.size() == 0){
			return placements;
		}
		// Each ad is compared against every installed package, so the cost grows with ads times
		// installed apps. For example, with ads for packages a and b where b is installed, only
		// the a entry survives. The survivors go into a new list while the input keeps its
		// original order.
		List<ApplicationInfo> packages = activity.getPackageManager().getInstalledApplications(0);
		ArrayList ret = new ArrayList();
		for(int i = 0; i< placements.size(); i++){
			Boolean isInstalled = false;
			for (int j = 0; j < packages.size(); j++) {
				if(packages.get(j).packageName.equals((((AdEntry) placements.get(i)).packageName))){
					isInstalled = true;
					break;
				}
			}

			if(!isInstalled){
				ret.add(placements.get(i));
			}
		}
		return ret;
	}

	public static int dpToPx(float ldp, Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				ldp, dm);
	// The cast truncates, so 50.5 dp at density 1.0 gives 50 px.
	return (int)px;
	}
}
