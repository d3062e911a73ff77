package com.dorvotro.boutiquejar;

import java.io.InputStream;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

/**
 * Downloads and decodes the image at the URL it is executed with, in the background. The callback hears of it
 * before, and gets the Bitmap after (null when the download or the decoding fails). Nothing is written to a file.
 */
public class LoadImageAsyncTask extends AsyncTask<String, Void, Bitmap> {

	public interface LoadImageCallBack {
		void beforeImageLoad();

		void afterImageLoad(Bitmap result);
	}

	private LoadImageCallBack callBack;

	public LoadImageAsyncTask(LoadImageCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before the download starts. afterImageLoad also runs there.
		callBack.beforeImageLoad();
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		try {
			// Only the first URL passed to execute is used.
			InputStream in = new URL(params[0]).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		callBack.afterImageLoad(result);
	}
}
