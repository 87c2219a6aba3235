/*
 * Builds a loading dialog in code: a title-less window holding a vertical layout with a spinner
 * above a white message, on a transparent background. The dialog is returned without being shown,
 * so callers must call show() and later dismiss() it themselves.
 */
package com.garrara.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressDialogHelper {
	
	/**
	 * Holds only the most recently created dialog; each call replaces it.
	 */
	private static Dialog dialog;

	public static Dialog createProgressDialog(Context context,
			String loaderMessage) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout main = new LinearLayout(context);
		main.setOrientation(LinearLayout.VERTICAL);
		main.setGravity(Gravity.CENTER_HORIZONTAL);
		ProgressBar progressBar = new ProgressBar(context);
		main.addView(progressBar, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView tv = new TextView(context);
		tv.setText(loaderMessage);
		tv.setTextColor(Color.WHITE);
		main.addView(tv, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setContentView(main, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The transparent window leaves just the spinner and text visible over the screen behind.
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		// Back presses and outside taps cannot close it; only an explicit dismiss does.
		dialog.setCancelable(false);
		return dialog;
	}


}
