package com.valtetor.conveniencemedical;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Locale;

import mobi.zendetro.cma.BuildConfig;

/**
 * The application: reachable from anywhere through getApplication(), it tells the build's server
 * environment and the installed version.
 */
public class ConvenienceMedicalApplication extends Application {

	/** The CMAS server that a build talks to, named after its build type. */
	public enum Environment {
		DEVELOP, TESTING, RELEASE
	}

	private static ConvenienceMedicalApplication application;

	public static ConvenienceMedicalApplication getApplication() {
		return application;
	}

	public static Environment getEnvironment() {
		return Environment.valueOf(BuildConfig.BUILD_TYPE.toUpperCase(Locale.US));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public int getVersionCode() {
		return getPackageInfo().versionCode;
	}

	public String getVersionName() {
		return getPackageInfo().versionName;
	}

	private PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
