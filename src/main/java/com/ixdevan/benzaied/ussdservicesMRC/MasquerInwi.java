/*
 * "Hide my number" dialog of the Inwi list: the positive button dials the activation code and the
 * negative button the deactivation code, as the double-call dialog of the lists does.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class MasquerInwi extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle(getResources().getString(R.string.masquer));
		alertDialog.setPositiveButton(getResources().getString(R.string.activate), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode("*31#"))));
				dialog.cancel();
			}
		});
		alertDialog.setNegativeButton(getResources().getString(R.string.desac), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode("#31#"))));
				dialog.cancel();
			}
		});
		return alertDialog.create();
	}
}
