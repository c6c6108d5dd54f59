/*
 * About dialog inflated from activity_abou. Its one button opens a store page by ACTION_VIEW and
 * then dismisses the dialog. The store id here is a literal, unlike the links in Mediael that are
 * built from getPackageName.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class AboutFrag extends DialogFragment implements android.view.View.OnClickListener {
	private Button button;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_abou, container);
		button = (Button) view.findViewById(R.id.but);
		button.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		String myUrl = "https://play.google.com/store/apps/details?id=com.example.ussdservices";
		// startActivity goes through the host activity. dismiss comes after it, so the dialog
		// closes once the viewer has been launched.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
		dismiss();
	}
}
