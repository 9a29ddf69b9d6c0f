/*
 * Reads and writes whole text files in UTF-8 for the local cache. Both methods log failures
 * instead of throwing: a read returns null for a missing or unreadable file, and a failed write
 * only logs. Streams are always closed through close.
 */
package com.ixrofen.legalaid.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地文本文件读写（缓存数据）
 */
public class UtilFileManage {

	/** 读取文件内容，文件不存在或读取失败时返回null */
	public static String readSDData(String path, String fileName) {
		File file = new File(path, fileName);
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Collects the whole file in 4 KB chunks and decodes it only once at the end, so a
			// multibyte character split across two chunks still decodes correctly.
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.e("UtilFileManage", "read " + fileName + ": " + e.getMessage());
			return null;
		} finally {
			close(in);
		}
	}

	/** 写入文件（覆盖），目录不存在时创建 */
	public static void writeSDData(String path, String fileName, String data) {
		OutputStream out = null;
		try {
			// mkdirs does nothing when the directory already exists; its result is ignored, and a
			// real failure shows up as an exception when the output stream is opened.
			new File(path).mkdirs();
			out = new FileOutputStream(new File(path, fileName));
			out.write(data.getBytes("UTF-8"));
		} catch (Exception e) {
			Log.e("UtilFileManage", "write " + fileName + ": " + e.getMessage());
		} finally {
			close(out);
		}
	}

	/**
	 * Errors on close are swallowed, so they cannot override a result that was already returned or
	 * logged.
	 */
	private static void close(java.io.Closeable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
		}
	}
}
