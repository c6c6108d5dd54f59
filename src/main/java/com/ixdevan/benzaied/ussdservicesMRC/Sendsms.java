/*
 * Sends one SMS as soon as the activity is created, using the "sendTo" and "myMessage" extras, and
 * reports the outcome in toasts. Two broadcast actions are wrapped in PendingIntents and passed to
 * SmsManager. The receivers registered before the send turn the sent result code into a French
 * status text and close the activity, then show a second toast on delivery. Registering before
 * sendTextMessage keeps either broadcast from arriving before a receiver exists. The sent receiver
 * lives with the activity; the delivery one is the application's, so that it outlives the closed
 * screen, and it is removed once the delivery report has come.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.telephony.SmsManager;
import android.widget.Toast;

public class Sendsms extends  ActionBarActivity{
	/**
	 * These action strings only need to match between each PendingIntent and its IntentFilter.
	 */
	String	SENT_SMS_ACTION = "com.example.ussdservicesalg.smssnippets.SENT_SMS_ACTION";
	String DELIVERED_SMS_ACTION = "com.example.ussdservicesalg.smssnippets.DELIVERED_SMS_ACTION";
	BroadcastReceiver sentReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendsms);

					// create the sentIntent parameter
					Intent sentIntent = new Intent(SENT_SMS_ACTION);
					// Request code 0 with FLAG_UPDATE_CURRENT means repeated launches reuse the
					// same PendingIntent for each action rather than creating new ones.
					PendingIntent sentPI = PendingIntent.getBroadcast(getApplicationContext(),0, sentIntent,PendingIntent.FLAG_UPDATE_CURRENT);
					Intent deliveryIntent = new Intent(DELIVERED_SMS_ACTION);
					PendingIntent deliverPI = PendingIntent.getBroadcast(getApplicationContext(),0, deliveryIntent,PendingIntent.FLAG_UPDATE_CURRENT);

		// register for sending and delivery
		registerReceiver(sentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
				String resultText = "UNKNOWN";
				// getResultCode returns the result the SMS stack set on the sent broadcast. Any
				// code not listed keeps the "UNKNOWN" text.
				switch (getResultCode()) {
					case Activity.RESULT_OK:
						resultText = "envoyer";
						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						resultText = "échec";
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						resultText = "échec: pas de service";
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						resultText = "échec: pas PDU ";
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						resultText = "échec: problème réseau";
						break;
				}
				Toast.makeText(_context, resultText, Toast.LENGTH_LONG)
						.show();
				// The activity closes once the sent result arrives, whatever it is. The delivery
				// toast may therefore appear after the screen is gone, from the application's receiver.
				finish();

			}
		}, new IntentFilter(SENT_SMS_ACTION));

		// ---when the SMS has been delivered--- (a recreated screen keeps the first one)
		if (savedInstanceState == null)
		getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
				Toast.makeText(_context, "SMS envoyer", Toast.LENGTH_LONG)
						.show();
				_context.getApplicationContext().unregisterReceiver(this);
			}
		}, new IntentFilter(DELIVERED_SMS_ACTION));

		//get the intent
		Intent intent2 = getIntent();
		String sendTo = intent2.getStringExtra("sendTo");
		String myMessage = intent2.getStringExtra("myMessage");

		// use SmsManager to send SMS
		SmsManager smsManager = SmsManager.getDefault();
		// The null service-center argument lets SmsManager use the default service center. A screen
		// recreated after turning the phone has sent already and only waits for the sent result.
		if (savedInstanceState == null)
		smsManager.sendTextMessage(sendTo, null, myMessage, sentPI, deliverPI);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(sentReceiver);
		super.onDestroy();
	}

}
