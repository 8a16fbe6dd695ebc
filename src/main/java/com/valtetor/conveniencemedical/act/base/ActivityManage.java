package com.valtetor.conveniencemedical.act.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live screens, so that a flow can close the screens that led to it.
 */
public class ActivityManage {

	private static final ActivityManage INSTANCE = new ActivityManage();

	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityManage getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Finishes every live screen of exactly these classes.
	 */
	public void finishActivity(Class<?>... activityClasses) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			for (Class<?> activityClass : activityClasses) {
				if (activity.getClass() == activityClass) {
					activity.finish();
				}
			}
		}
	}
}
