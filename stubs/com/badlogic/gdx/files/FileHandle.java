/*
 * Stand-in for libGDX's FileHandle: a path of one of the Files types.
 */
package com.badlogic.gdx.files;

import android.content.res.AssetManager;
import android.os.Environment;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHandle {
	private final String path;
	private final FileType type;
	private final AssetManager assets;

	public FileHandle(String path, FileType type, AssetManager assets) {
		this.path = path;
		this.type = type;
		this.assets = assets;
	}

	public String name() {
		return new File(path).getName();
	}

	public File file() {
		if (type == FileType.External)
			return new File(Environment.getExternalStorageDirectory(), path);
		return new File(path);
	}

	/**
	 * A path with no parent gives the bare name here, even when the path is empty, where libGDX
	 * throws for the sibling of the root.
	 */
	public FileHandle sibling(String name) {
		String parent = new File(path).getParent();
		return new FileHandle(parent == null ? name : parent + "/" + name, type, assets);
	}

	public InputStream read() {
		try {
			return type == FileType.Internal ? assets.open(path) : new FileInputStream(file());
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading file: " + path + " (" + type + ")", e);
		}
	}

	public byte[] readBytes() {
		try (InputStream in = read()) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading file: " + path + " (" + type + ")", e);
		}
	}

	public OutputStream write(boolean append) {
		if (type == FileType.Internal)
			throw new GdxRuntimeException("Cannot write to an internal file: " + path);
		file().getParentFile().mkdirs();
		try {
			return new FileOutputStream(file(), append);
		} catch (IOException e) {
			throw new GdxRuntimeException("Error writing file: " + path + " (" + type + ")", e);
		}
	}

	public void mkdirs() {
		if (type == FileType.Internal)
			throw new GdxRuntimeException("Cannot mkdirs with an internal file: " + path);
		file().mkdirs();
	}
}
