/*
 * "Call me back" dialog: reads a number from a text field and, on the button click, dials the
 * call-me-back code of the operator held in MainActivity.myNum with that number. UrgenceFrag
 * shows the same fields with its own title and codes.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class Kalimnifrag extends DialogFragment implements View.OnClickListener {
	private Button button;
	EditText myNumero;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_kalimni, container);
		myNumero = (EditText) view.findViewById(R.id.numero);
		button = (Button) view.findViewById(R.id.envoyer);
		button.setOnClickListener(this);
		getDialog().setTitle(getResources().getString(titre()));
		myNumero.requestFocus();
		getDialog().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		return view;
	}

	int titre() {
		return R.string.kalimni;
	}

	// Méditel's call-me-back code is *3*number#, Maroc Telecom's *2*number#.
	String code(String numero) {
		if (MainActivity.myNum == 60400) {
			return "*3*" + numero + "#";
		}
		return "*2*" + numero + "#";
	}

	@Override
	public void onClick(View v) {
		// myNum is read at click time, as in RechargeFrag.
		Intent i = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + Uri.encode(code(myNumero.getText().toString()))));
		startActivity(i);
	}
}
