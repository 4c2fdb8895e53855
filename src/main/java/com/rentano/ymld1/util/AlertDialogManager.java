package com.rentano.ymld1.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a simple alert with a title, a message and an OK button.
 */
public class AlertDialogManager {
	/**
	 * The OK button has no listener, so it only dismisses the dialog.
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", null)
				.show();
	}
}
