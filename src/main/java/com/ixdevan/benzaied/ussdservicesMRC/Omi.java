/*
 * Shows the mima layout as a dialog whose single button, mamai, only dismisses it. Mediael opens
 * it from the options menu.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class Omi extends DialogFragment implements View.OnClickListener {

	private Button button;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mima,container);
		button = (Button) view.findViewById(R.id.mamai);
		button.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
