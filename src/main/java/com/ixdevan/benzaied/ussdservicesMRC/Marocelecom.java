/*
 * Shows a list of mobile-operator services and turns a tap on an entry into a phone call, an
 * activate/deactivate call dialog, or an SMS form. onCreate first applies the saved language, then
 * builds Milist items from three parallel string arrays and hands them to a Consadap adapter. The
 * click listener picks the action by list position alone, so the order of those arrays must match
 * the switch cases. The options menu adds sharing, an about dialog, settings, another dialog and a
 * store-rating link, and loadlanguage reads the language choice that the settings screen stores.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Marocelecom extends ActionBarActivity {

	/**
	 * Holds one Milist per service row and is the backing list handed to the adapter, so it is
	 * rebuilt from resources on every onCreate.
	 */
	List<Milist> milist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the layout and the string arrays below are read with the
		// chosen locale already in place.
		loadlanguage();
		setContentView(R.layout.activity_tunisie__telecom);
		
		Resources res = getResources();
		String[] noservice = res.getStringArray(R.array.plus_de_service_mar);
		String[] descriptions = res.getStringArray(R.array.plus_de_service_marr);
		String[] ussd = res.getStringArray(R.array.ussd_mar);
		milist = new ArrayList<Milist>();
		// The loop is driven by the length of noservice, so descriptions and ussd must have at
		// least as many entries or the array index throws.
		for (int i=0; i < noservice.length; i++ )
		{
			Milist item = new Milist(android.R.drawable.sym_action_call, noservice[i], descriptions[i], ussd[i]);
			milist.add(item);
		}

		ListView myListView = (ListView) findViewById(R.id.listView1);

		Consadap adapter = new Consadap(this, R.layout.lismodel, milist);
		myListView.setAdapter(adapter);
		myListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				parent.getAdapter().getItem(position);
				// Each case number is a row index, so row 0 is the first entry of
				// plus_de_service_mar; reordering or inserting entries in that array shifts which
				// action a row triggers.
				switch (position)
				{

				case 0:	{
					// ACTION_CALL starts the call directly with no dialer confirmation, unlike
					// ACTION_DIAL.
					Intent i = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:888"));
					startActivity(i);}

				break;
				case 1:	{

					startActivity(new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:777 ")));}



				break;
				case 2:	{


					startActivity(new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:333")));}



				break;
				

				case 3:{
					// Asks the user to pick activate or deactivate before dialing, because each
					// button dials a different code.
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(Marocelecom.this);


					alertDialog.setTitle(getResources().getString(R.string.doubleappel));


					alertDialog.setPositiveButton(getResources().getString(R.string.activate), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							Intent i = new Intent(Intent.ACTION_CALL,

									Uri.parse("tel:" + "*43%23"));
							startActivity(i);	
							dialog.cancel();					
						}
					});
					alertDialog.setNegativeButton(getResources().getString(R.string.desac),new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							Intent i = new Intent(Intent.ACTION_CALL,

									Uri.parse("tel:" + "%2343%23"));
							startActivity(i);	
							dialog.cancel();
						}
					});
					AlertDialog alert = alertDialog.create();

					alert.show();}
				break;

			case 4:
				startActivity(new Intent(Intent.ACTION_CALL,

						Uri.parse("tel:" + "600")));
				break;

			case 5:	{

				startActivity(new Intent(Intent.ACTION_CALL,

						Uri.parse("tel:" + "409")));}

			break;
			case 6:{
				AlertDialog.Builder ale= new AlertDialog.Builder(Marocelecom.this);
				ale.setTitle(getResources().getString(R.string.Rechargepourunproche));
				ale.setMessage(getResources().getString(R.string.Rechargepourunprochemessage));

				// These two fields exist only in this dialog, and the click handler below reads
				// them through captured final references, which is why they are declared final.
				final EditText inpu = new EditText(Marocelecom.this);
				inpu.setHint(getResources().getString(R.string.lenumérodudestinataire));

				final EditText input2 = new EditText(Marocelecom.this);
				input2.setHint(getResources().getString(R.string.montantdelarecharge));

				// AlertDialog.setView takes a single view, so both fields are stacked in a
				// vertical LinearLayout.
				LinearLayout l = new LinearLayout(Marocelecom.this);
				l.setOrientation(LinearLayout.VERTICAL);
				l.addView(inpu);
				l.addView(input2);
				ale.setView(l);

				ale.setPositiveButton(getResources().getString(R.string.oo), new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog,int which) 
					{
						// The SMS is not sent here. Recipient and body go to Sendsms as the extras
						// "sendTo" and "myMessage".
						Intent i = new Intent(Marocelecom.this, Sendsms.class);
						i.putExtra("sendTo", "540");
						// The body is the typed number, a '#' and the typed amount. For example
						// "A" and "50" give "A#50". Empty fields still produce "#".
						i.putExtra("myMessage", inpu.getText().toString() + "#" + input2.getText().toString());
						startActivity(i);
						dialog.cancel();
					}
				});
				ale.create().show();
			}
			break;
			case 7:{
				// Built the same way as the recharge dialog in case 6. Only the title, the message
				// and the suffix added to the SMS body change.
				AlertDialog.Builder alee= new AlertDialog.Builder(Marocelecom.this);
				alee.setTitle(getResources().getString(R.string.transférerunPassSMS));
				alee.setMessage(getResources().getString(R.string.lenumérodudestinatairesuivi));

				final EditText inpue = new EditText(Marocelecom.this);
				inpue.setHint(getResources().getString(R.string.lenumérodudestinataire));

				final EditText input2e = new EditText(Marocelecom.this);
				input2e.setHint(getResources().getString(R.string.montantdelarecharge));

				LinearLayout le = new LinearLayout(Marocelecom.this);
				le.setOrientation(LinearLayout.VERTICAL);
				le.addView(inpue);
				le.addView(input2e);
				alee.setView(le);

				alee.setPositiveButton(getResources().getString(R.string.oo), new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog,int which) 
					{
						Intent i = new Intent(Marocelecom.this, Sendsms.class);
						i.putExtra("sendTo", "540");
						// Adds "*1" after the amount, so "A" and "50" give "A#50*1". The other
						// transfer cases use the same shape with "*2", "*3" and "*6".
						i.putExtra("myMessage", inpue.getText().toString() + "#" + input2e.getText().toString() + "*1");
						startActivity(i);
						dialog.cancel();
						dialog.cancel();
					}
				});
				alee.create().show();
				
			}
			break;
			case 8:{
				AlertDialog.Builder alev= new AlertDialog.Builder(Marocelecom.this);
				alev.setTitle(getResources().getString(R.string.transférerunPassHeureJawal));
				alev.setMessage(getResources().getString(R.string.transférerunPassHeureJawallenuméro));

				final EditText inpuv = new EditText(Marocelecom.this);
				inpuv.setHint(getResources().getString(R.string.lenumérodudestinataire));

				final EditText input2v = new EditText(Marocelecom.this);
				input2v.setHint(getResources().getString(R.string.montantdelarecharge));

				LinearLayout lv = new LinearLayout(Marocelecom.this);
				lv.setOrientation(LinearLayout.VERTICAL);
				lv.addView(inpuv);
				lv.addView(input2v);
				alev.setView(lv);

				alev.setPositiveButton(getResources().getString(R.string.oo), new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog,int which) 
					{
						Intent i = new Intent(Marocelecom.this, Sendsms.class);
						i.putExtra("sendTo", "540");
						// The suffix "*2" sets this body apart from the other transfer forms that
						// go to the same recipient.
						i.putExtra("myMessage", inpuv.getText().toString() + "#" + input2v.getText().toString() + "*2");
						startActivity(i);
						dialog.cancel();
						dialog.cancel();
					}
				});
				alev.create().show();
			}
			break;
			case 9:{
				AlertDialog.Builder alec= new AlertDialog.Builder(Marocelecom.this);
				alec.setTitle(getResources().getString(R.string.transférerunPassInternet3G));
				alec.setMessage(getResources().getString(R.string.transférerunPassInternet3Glenuméro));

				final EditText inpuc = new EditText(Marocelecom.this);
				inpuc.setHint(getResources().getString(R.string.lenumérodudestinataire));

				final EditText input2c = new EditText(Marocelecom.this);
				input2c.setHint(getResources().getString(R.string.montantdelarecharge));

				LinearLayout lc = new LinearLayout(Marocelecom.this);
				lc.setOrientation(LinearLayout.VERTICAL);
				lc.addView(inpuc);
				lc.addView(input2c);
				alec.setView(lc);

				alec.setPositiveButton(getResources().getString(R.string.oo), new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog,int which) 
					{
						Intent i = new Intent(Marocelecom.this, Sendsms.class);
						i.putExtra("sendTo", "540");
						// The suffix is "*3": "A" and "50" give "A#50*3".
						i.putExtra("myMessage", inpuc.getText().toString() + "#" + input2c.getText().toString() + "*3");
						startActivity(i);
						dialog.cancel();
						dialog.cancel();
					}
				});
				alec.create().show();
			}
			break;
			case 10:{
				AlertDialog.Builder alew= new AlertDialog.Builder(Marocelecom.this);
				alew.setTitle(getResources().getString(R.string.transférerunPassMTTalk));
				alew.setMessage(getResources().getString(R.string.transférerunPassMTTalklenuméro));

				final EditText inpuw = new EditText(Marocelecom.this);
				inpuw.setHint(getResources().getString(R.string.lenumérodudestinataire));

				final EditText input2w = new EditText(Marocelecom.this);
				input2w.setHint(getResources().getString(R.string.montantdelarecharge));

				LinearLayout lw = new LinearLayout(Marocelecom.this);
				lw.setOrientation(LinearLayout.VERTICAL);
				lw.addView(inpuw);
				lw.addView(input2w);
				alew.setView(lw);

				alew.setPositiveButton(getResources().getString(R.string.oo), new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog,int which)
					{
						Intent i = new Intent(Marocelecom.this, Sendsms.class);
						i.putExtra("sendTo", "540");
						// The suffix is "*6": "A" and "50" give "A#50*6".
						i.putExtra("myMessage", inpuw.getText().toString() + "#" + input2w.getText().toString() + "*6");
						startActivity(i);
						dialog.cancel();
						dialog.cancel();
					}
				});
				alew.create().show();
			}
			break;


				}
			}
		});

	}

	
	/**
	 * The inflated menu must contain an item with id share whose action provider is a
	 * ShareActionProvider, or the cast or the setShareIntent call fails.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Locate MenuItem with ShareActionProvider
        MenuItem shareItem = menu.findItem(R.id.share);

        // Fetch ShareActionProvider
        ShareActionProvider mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);

        // The share intent is set once, when the menu is built, so its text is fixed for the life
        // of the menu.
        mShareActionProvider.setShareIntent(getDefaultIntent());
        return super.onCreateOptionsMenu(menu);
    }
	/**
	 * Builds the share text from the app's store details page plus getPackageName(), so the link
	 * follows the installed package without any hard-coding.
	 */
	private Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        	String playStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        	String shareText="Installer cette app " + playStoreLink;
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        return intent;
    }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle action bar item clicks here.
	    boolean handled = true;
	    // Every item handled here leaves handled as true to report that the click was consumed.
	    // Only unknown ids are passed to the superclass.
	    switch (item.getItemId()) {
	
	    
	    
	    // Nothing is done here because sharing goes through the ShareActionProvider set in
	    // onCreateOptionsMenu. The item is still reported as handled.
	    case R.id.share:
	    	
	    	break;
	  case R.id.menu_about:
        	// Shown as a dialog fragment through the support FragmentManager under the tag
        	// "miidiaalog". The Omi case below reuses the same tag.
        	new AboutFrag().show(getSupportFragmentManager(), "miidiaalog");
            break;
	    
	    case R.id.menu_seting:
        {
        	Intent ic = new Intent(Marocelecom.this, SettingsActivity.class);
			startActivity(ic);
			
        }
            break;
	    case R.id.omi:
        {
        	new Omi().show(getSupportFragmentManager(), "miidiaalog");
            break;
        }
	   
	    case R.id.rate:
        {
        	// Opens the app's own store page with ACTION_VIEW, built from the package name the
        	// same way as the share link.
        	String myUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        	Intent oI = new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl));
        	startActivity(oI);
            break;
        }
	    default:
	        handled = super.onOptionsItemSelected(item);
	    }
	    return handled;

	}
	/**
	 * Reads the "example_list" preference and applies a matching locale to the base context's
	 * resources. Only strings read after this call pick up the change, which is why onCreate calls
	 * it before inflating anything.
	 */
	public void loadlanguage(){
	       SharedPreferences pref= PreferenceManager.getDefaultSharedPreferences(this);

	        // When the preference has never been set, the fallback "fr" is used, and that takes
	        // the else branch.
	        String languageToLoad = pref.getString("example_list", "fr"); 

	        // Only "ar" gets a locale built from the preference value. Every other value, "fr"
	        // included, goes to the else branch.
	        if(languageToLoad.equals("ar")){
	            Locale locale = new Locale(languageToLoad); 
	            // Also sets the JVM-wide default locale, so locale-dependent formatting elsewhere
	            // in the process follows this choice.
	            Locale.setDefault(locale);
	            Configuration config = new Configuration();
	            config.locale = locale;
	            // updateConfiguration changes the shared resources of the base context, so every
	            // later getString or getStringArray call reads the selected language.
	            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	        }else{
	           
	           Locale locale = new Locale("");
	           Locale.setDefault(locale);
	           Configuration config = new Configuration();
	           config.locale = locale;
	           getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
	}
	} 
}
