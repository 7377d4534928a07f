package com.example.enjoyor.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.example.enjoyor.MainActivity;

/**
 * The String arguments passed to execute() are never read; the task only starts MainActivity from
 * the given context.
 */
public class Astk extends AsyncTask<String, Void, Void> {

	Context context;

	public Astk(Context context) {
		this.context = context;
	}

	/**
	 * Runs on the main thread after the background work finishes; the 3000 ms wait is part of that
	 * work, so the main thread is never blocked.
	 */
	@Override
	protected void onPostExecute(Void result) {

	}

	@Override
	protected Void doInBackground(String... params) {

		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return null;
	}
}
