/*
 * Builds a list screen of dialable service codes from three parallel string arrays, then maps each
 * tapped row position to a fixed action. Most rows place an immediate call to a fixed number or
 * encoded code. Some rows open a dialog that collects input and dials a composed string, and one
 * row hands a recipient and message to Sendsms. The saved language is applied before the layout is
 * set, so every string lookup uses the chosen locale. The options menu provides a share intent
 * with a store link and opens the dialogs, the store page or settings.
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

public class Mediael extends ActionBarActivity {
    /**
     * Filled once in onCreate in resource order and handed to the adapter, so row index equals
     * array index.
     */
    List <Milist> milist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView and the getResources lookups below; otherwise the layout
        // and arrays would be read in the previous locale.
        loadlanguage();
        setContentView(R.layout.activity_tunisie__telecom);
        Resources res = getResources();
        // The three arrays are parallel, and entry i of each forms one row. descriptions and ussd
        // need at least as many entries as noservice or the loop throws
        // ArrayIndexOutOfBoundsException; extra entries are ignored.
        String[] noservice = res.getStringArray(R.array.plus_de_service_med);
        String[] descriptions = res.getStringArray(R.array.plus_de_service_medd);
        String[] ussd = res.getStringArray(R.array.ussd_med);
        milist= new ArrayList<>();
        for (int i = 0; i < noservice.length; i++) {
            // Every row gets the same platform call icon; only the three texts differ.
            Milist item = new Milist(android.R.drawable.sym_action_call,noservice[i],descriptions[i],ussd[i]);
            milist.add(item);
        }

        ListView myListView = (ListView) findViewById(R.id.listView1);
        // The adapter gets the row layout and the live list, so the rows shown are exactly milist
        // in order.
        Consadap adapter = new Consadap(this, R.layout.lismodel, milist);
        myListView.setAdapter(adapter);
        myListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                parent.getAdapter().getItem(position);
                // Dispatch uses the row position only, not the item's ussd text. Reordering the
                // resource arrays changes which label dials which code without touching this
                // switch, and positions above 13 do nothing.
                switch (position) {
                    case 0: {
                        // ACTION_CALL places the call at once, skipping the dialer's confirmation,
                        // and needs the CALL_PHONE permission granted to the app.
                        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:121")));
                        break;
                    }
                    case 1: {
                        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:123")));
                        break;
                    }
                    case 2: {
                        // Uri.encode turns * and # into percent escapes so the dialer receives the
                        // whole code; left raw, # would be parsed as the start of a URI fragment
                        // and the rest dropped.
                        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + Uri.encode("*111#"))));
                        break;
                    }
                    case 3:{
                        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+Uri.encode("#555#"))));
                        break;
                    }
                    case 4: {
                        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:606")));
                        break;
                    }
                    case 5: {
                        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:5550")));
                        break;
                    }
                    case 6:{
                        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:1012 ")));
                        break;
                    }
                    case 7: {
                        // The positive button dials the activation code and the negative button
                        // the deactivation code; closing the dialog any other way dials nothing.
                        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Mediael.this);
                        alertDialog.setTitle(getResources().getString(R.string.doubleappel));
                        alertDialog.setPositiveButton(getResources().getString(R.string.activate),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i1 = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+Uri.encode("*43#")));
                                        startActivity(i1);
                                        dialog.cancel();
                                    }
                                });
                        alertDialog.setNegativeButton(getResources().getString(R.string.desac),
                                new DialogInterface.OnClickListener(){
                                    public  void onClick(DialogInterface dialog1, int which1){
                                        Intent i2=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+Uri.encode("#43#")));
                                        startActivity(i2);
                                        dialog1.cancel();
                                    }
                                }
                        );
                        alertDialog.create().show();
                        break;
                    }
                    case 8:{
                        final AlertDialog.Builder alertDialogg = new AlertDialog.Builder(Mediael.this);
                        alertDialogg.setTitle(getResources().getString(R.string.Swaye3Lkharij));
                        alertDialogg.setMessage(getResources().getString(R.string.Swaye3Lkharij555));
                        // The final EditText is captured by the listener, so its text is read only
                        // when the button is pressed, not when the dialog is built.
                        final EditText input=new EditText(Mediael.this);
                        input.setHint(getResources().getString(R.string.codederecharge));
                        // MATCH_PARENT on both axes lets the field fill the dialog's custom view
                        // area.
                        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        input.setLayoutParams(lp);
                        alertDialogg.setView(input);
                        alertDialogg.setPositiveButton(getResources().getString(R.string.oo),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The entered text is placed between a fixed 555 prefix
                                        // and a *4 suffix: entering 1234 yields 5551234*4 after
                                        // the prefix. There is no check, so empty input dials only
                                        // the prefix and suffix.
                                        Intent i = new Intent(Intent.ACTION_CALL,
                                                Uri.parse("tel: 555"+input.getText().toString()+"*4"));
                                        startActivity(i);
                                    }
                                });
                        alertDialogg.create().show();
                        break;
                    }
                    case 9:{
                        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:2424 ")));
                    }
                    break;
                    case 10: {
                        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:606 ")));
                        break;
                    }
                    case 11: {
                        startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel: " + Uri.encode("#600#"))));
                        break;
                    }
                    case 12:{
                        // Both buttons start Sendsms with the same recipient and different message
                        // text. Sendsms sends as soon as it is created, so each tap sends exactly
                        // one SMS.
                        final AlertDialog.Builder alertDialogb = new AlertDialog.Builder(Mediael.this);
                        alertDialogb.setTitle(getResources().getString(R.string.LeserviceSuiviConso));
                        alertDialogb.setPositiveButton(getResources().getString(R.string.activate),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i1 = new Intent(Mediael.this, Sendsms.class);
                                        // The extra keys "sendTo" and "myMessage" must match the
                                        // keys Sendsms reads.
                                        i1.putExtra("sendTo", "121");
                                        i1.putExtra("myMessage", "CONSO  ");
                                        startActivity(i1);
                                        dialog.cancel();
                                    }
                                });
                        alertDialogb.setNegativeButton(getResources().getString(R.string.desac),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent i1 = new Intent(Mediael.this, Sendsms.class);
                                        i1.putExtra("sendTo", "121");
                                        i1.putExtra("myMessage", "STOP ");
                                        startActivity(i1);
                                        dialog.cancel();
                                        dialog.cancel();
                                    }
                                });
                        alertDialogb.create().show();
                        break;
                    }
                    case 13:{
                        final AlertDialog.Builder ale = new AlertDialog.Builder(Mediael.this);
                        ale.setTitle(getResources().getString(R.string.Entrer));
                        ale.setMessage(getResources().getString(R.string.EntrerunetpuisEntrerdeux));
                        final EditText inpu=new EditText(Mediael.this);
                        inpu.setHint(getResources().getString(R.string.Nducorrespondant));
                        final EditText input2=new EditText(Mediael.this);
                        input2.setHint(getResources().getString(R.string.Montantduplafond));
                        // A vertical LinearLayout stacks the two fields, because setView takes a
                        // single view.
                        LinearLayout l=new LinearLayout(Mediael.this);
                        l.setOrientation(LinearLayout.VERTICAL);
                        l.addView(inpu);
                        l.addView(input2);
                        ale.setView(l);
                        ale.setPositiveButton(getResources().getString(R.string.oo),new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The number and amount are joined with *: number 22 and amount 5
                                // give tel:22*5. Neither field is checked, so two empty fields
                                // dial just *.
                                Intent i = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+inpu.getText().toString()+"*"+input2.getText().toString()));
                                startActivity(i);
                            }
                        });
                        ale.create().show();
                        break;
                    }
                }
            }
        });
    }

    /**
     * The share item's provider receives its intent once, when the menu is built. If the item has
     * no support ShareActionProvider, the cast or the setShareIntent call throws.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.share);

        // Fetch ShareActionProvider
        ShareActionProvider mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

        // Call to update the share intent
        mShareActionProvider.setShareIntent(getDefaultIntent());
        return super.onCreateOptionsMenu(menu);
    }

    private Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String playStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String shareText = "Installer cette app " + playStoreLink;
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        return intent;
    }

    /**
     * Handled ids return true. Share returns true without acting because its provider handles the
     * click, and unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.omi: {
                // Omi and AboutFrag are both shown with the tag "miidiaalog".
                new Omi().show(getSupportFragmentManager(), "miidiaalog");
            }
            break;
            case R.id.rate: {
                String myUrl = "https://play.google.com/store/apps/details?id="+getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
            }
            break;
            case R.id.share: {
                break;
            }

            case R.id.menu_about: {
                new AboutFrag().show(getSupportFragmentManager(), "miidiaalog");
            }
            break;
            case R.id.menu_seting: {
                Intent ic = new Intent(this, SettingsActivity.class);
                startActivity(ic);
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Reads the "example_list" preference, which defaults to "fr". Only "ar" selects a named
     * locale; every other value, "fr" included, applies a Locale built from an empty language.
     */
    public void loadlanguage() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String languageToLoad = prefs.getString("example_list", "fr");
        if (languageToLoad.equals("ar")) {
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // updateConfiguration changes the base context's resources in place, which affects
            // only lookups made after it. That is why onCreate calls this before inflating the
            // layout.
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        } else {
            Locale locale = new Locale("");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

        }
    }
}
