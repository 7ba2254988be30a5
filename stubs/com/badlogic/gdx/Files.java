/*
 * Stand-in for libGDX's Files on Android: internal files are the app's assets, external ones lie
 * under the device's external storage, absolute ones anywhere.
 */
package com.badlogic.gdx;

import android.content.Context;
import android.os.Environment;

import com.badlogic.gdx.files.FileHandle;

public class Files {
	public enum FileType {
		Internal, External, Absolute
	}

	private final Context context;

	public Files(Context context) {
		this.context = context;
	}

	public FileHandle getFileHandle(String path, FileType type) {
		return new FileHandle(path, type, context.getAssets());
	}

	public FileHandle internal(String path) {
		return getFileHandle(path, FileType.Internal);
	}

	public FileHandle external(String path) {
		return getFileHandle(path, FileType.External);
	}

	public FileHandle absolute(String path) {
		return getFileHandle(path, FileType.Absolute);
	}

	public boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}

	public String getLocalStoragePath() {
		return context.getFilesDir().getAbsolutePath() + "/";
	}
}
