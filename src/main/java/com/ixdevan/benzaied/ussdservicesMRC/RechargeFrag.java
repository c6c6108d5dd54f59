/*
 * Dialog that reads a code from a text field and, on the button click, dials a recharge string
 * whose format depends on MainActivity.myNum. The keyboard is requested as the dialog opens, and
 * the field is read only when the button is pressed.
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

public class RechargeFrag extends DialogFragment implements View.OnClickListener {
	private Button button;
	EditText myEditText;
	String card;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_recharge, container);
		myEditText = (EditText) view.findViewById(R.id.code);
		button = (Button) view.findViewById(R.id.recharge);
		button.setOnClickListener(this);
		getDialog().setTitle(getResources().getString(R.string.Entrerle));
		// Focusing the field together with SOFT_INPUT_STATE_VISIBLE brings up the keyboard as soon
		// as the dialog appears.
		myEditText.requestFocus();
		getDialog().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		return view;
	}

	@Override
	public void onClick(View v) {
		card = myEditText.getText().toString();
		// myNum is read at click time, so whatever MainActivity holds at that moment decides the
		// format. Any value other than the two listed uses the plain 555 prefix.
		if (MainActivity.myNum == 60401) {
			Intent i = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:%23 555 %23" + card + Uri.encode("#")));
			startActivity(i);

		} else if (MainActivity.myNum == 60405) {
			// For the code 1234 this gives an encoded *120, then *20*1234, then an encoded #.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode("*120") + "*"+"20"+"*" + card + Uri.encode("#"))));

		}else {
			// Here the code is appended raw: 1234 dials 5551234. Empty input dials only 555.
			startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:555" + card)));

		}

	}
}
