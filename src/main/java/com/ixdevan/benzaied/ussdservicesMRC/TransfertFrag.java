/*
 * Credit transfer dialog: a number and an amount are typed and, on the button click, the
 * transfer code of the operator held in MainActivity.myNum is dialled with them.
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

public class TransfertFrag extends DialogFragment implements View.OnClickListener {
	private Button button;
	EditText myNumero;
	EditText myMontant;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_transfert, container);
		myNumero = (EditText) view.findViewById(R.id.numero);
		myMontant = (EditText) view.findViewById(R.id.montant);
		button = (Button) view.findViewById(R.id.envoyer);
		button.setOnClickListener(this);
		getDialog().setTitle(getResources().getString(R.string.sendmonie));
		myNumero.requestFocus();
		getDialog().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		return view;
	}

	@Override
	public void onClick(View v) {
		String numero = myNumero.getText().toString();
		String montant = myMontant.getText().toString();
		// Méditel transfers with *555*number*amount#, Inwi with *120*22*number*amount#.
		if (MainActivity.myNum == 60400) {
			Intent i = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + Uri.encode("*555*" + numero + "*" + montant + "#")));
			startActivity(i);
		} else {
			Intent io = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + Uri.encode("*120*22*" + numero + "*" + montant + "#")));
			startActivity(io);
		}
	}
}
