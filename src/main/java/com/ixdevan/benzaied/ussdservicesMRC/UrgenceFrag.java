/*
 * "Recharge me" (urgent) dialog: the number of the one asked to recharge is typed and the
 * operator's recharge-me code is dialled with it. The fields and the click come from Kalimnifrag.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

public class UrgenceFrag extends Kalimnifrag {

	@Override
	int titre() {
		return R.string.rechargemoi;
	}

	// Méditel *6*number#, Maroc Telecom *4*number#, Inwi *120*11*number#.
	@Override
	String code(String numero) {
		if (MainActivity.myNum == 60400) {
			return "*6*" + numero + "#";
		} else if (MainActivity.myNum == 60401) {
			return "*4*" + numero + "#";
		}
		return "*120*11*" + numero + "#";
	}
}
