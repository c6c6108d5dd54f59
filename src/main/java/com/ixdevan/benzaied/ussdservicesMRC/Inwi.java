/*
 * Shows a list of services built from three parallel string arrays and, on a tap, dials a number
 * or USSD code or opens a dialog. onCreate first applies the stored language, so the layout and
 * arrays come from that locale's resources. It then fills Consadap with one Milist per service,
 * each using the system call icon. The options menu offers sharing, two dialogs, a store link and
 * a settings screen.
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

public class Inwi extends ActionBarActivity
{


    /**
     * Rows in array order, so a list position is also an index into the three arrays.
     */
    List<Milist> milist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView and the getStringArray calls, so both resolve against the
        // locale chosen here.
        loadlanguage();
        setContentView(R.layout.activity_tunisie__telecom);
        Resources res = getResources();
        String[] noservice = res.getStringArray(R.array.plus_de_service_in);
        String[] descriptions = res.getStringArray(R.array.plus_de_service_inn);
        String[] ussd = res.getStringArray(R.array.ussd_in);
        milist = new ArrayList<Milist>();
        // The count comes from noservice. descriptions and ussd need at least as many entries, or
        // the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < noservice.length; i++)
        {
            Milist item = new Milist(android.R.drawable.sym_action_call, noservice[i], descriptions[i], ussd[i]);
            milist.add(item);
        }

        ListView myListView= (ListView) findViewById(R.id.listView1);




        Consadap adapter = new Consadap(this, R.layout.lismodel, milist);
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                parent.getAdapter().getItem(position);

                // Cases 0 to 10 follow the order of R.array.plus_de_service_in, and a tap on any
                // later row does nothing.
                switch (position)
                {
                    case 0:
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:220 ")));
                        break;

                    case 1:
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:123")));
                        break;

                    case 2:
                        // This row opens the MasquerInwi dialog instead of dialing.
                        new MasquerInwi().show(getSupportFragmentManager(), "miijidialog");

                        break;

                    case 3:
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:*120*33%23")));
                        break;
                    case 4:
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:700")));
                        break;
                    case 5:
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:%23 120*55%23")));
                        break;
                    case 6:
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:700")));
                        break;
                    case 7:

                        AlertDialog.Builder alertDialogg = new AlertDialog.Builder(Inwi.this);

                        alertDialogg.setTitle(Inwi.this.getResources().getString(R.string.Passinternet));
                        alertDialogg.setMessage(Inwi.this.getResources().getString(R.string.PassPassinternetActiverinternet));
                        // Declared final so the positive-button listener can read the typed text
                        // when it is pressed.
                        final EditText input = new EditText(Inwi.this);
                        input.setHint(Inwi.this.getResources().getString(R.string.codederecharge));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        input.setLayoutParams(lp);


                        alertDialogg.setView(input);


                        alertDialogg.setPositiveButton(Inwi.this.getResources().getString(R.string.oo), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The typed code comes before "*3": with 123456 typed, the URI
                                // ends in "123456*3". Only this button dials.
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:  "+input.getText().toString()+"*3")));
                            }
                        });

                        AlertDialog dialog = alertDialogg.create();
                        dialog.show();

                        break;
                    case 8:
                        // Uri.encode keeps '*' but turns '#' into %23, the same form written by
                        // hand in cases 3 and 5.
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode("*222#"))));
                        break;
                    case 9:
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode("*120*99#"))));
                        break;

                    case 10:
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode("*1010#"))));
                        break;
                }
            }
        });

    }

    /**
     * Attaches the same plain-text share intent as getDefaultIntent to the share item's
     * ShareActionProvider.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);

        MenuItem item = menu.findItem(R.id.share);
        ShareActionProvider mShareActionProvider =
                (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        mShareActionProvider.setShareIntent(getDefaultIntent());


        return super.onCreateOptionsMenu(menu);
    }
    private Intent getDefaultIntent()
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String playStoreLink = "https://play.google.com/store/apps/details?id="+getPackageName();
        String shareText ="Installer cette app "+playStoreLink;


        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        return intent;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.omi:
                new Omi().show(getSupportFragmentManager(), "miidiaalog");
                break;
            case R.id.menu_about:
                new AboutFrag().show(getSupportFragmentManager(), "miidiaalog");
                break;
            case R.id.rate:
                String mUrl = "https://play.google.com/store/apps/details?id="+getPackageName();
                Intent ia =  new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                startActivity(ia);
                break;
            // Returns true without further action, since the ShareActionProvider set in
            // onCreateOptionsMenu runs the share.
            case R.id.share:


                break;
            case R.id.menu_seting:
                Intent ic= new Intent(this,SettingsActivity.class);
                startActivity(ic);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;

    }

    /**
     * Reads the "example_list" preference, which defaults to "fr" when absent, and only "ar"
     * selects Arabic. Any other value, the default included, sets a locale with an empty language,
     * so resources resolve to the unqualified defaults. Both the JVM default locale and the base
     * context's resource configuration change.
     */
    public void loadlanguage()
    {
        /* Fetch Settings */
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        String languageToLoad = settings.getString("example_list", "fr");

        if(languageToLoad.equals("ar"))
        {
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Changes the configuration in place, so resources fetched after this call use the new
            // locale without restarting the activity.
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        else
        {
            Locale locale = new Locale("");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
    }
}
