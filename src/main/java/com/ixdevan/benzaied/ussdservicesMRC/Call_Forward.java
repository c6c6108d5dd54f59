/*
 * Lets the user pick a forwarding condition from a spinner and dial USSD codes to activate, cancel
 * or check call forwarding. It keeps a text label for the active forwarding in the default
 * SharedPreferences under R.string.renvoi. The spinner listener writes posi, and the activate and
 * check buttons read it to choose their branch. Activate writes the label, cancel removes it, and
 * onPostResume reads it into TextView v each time the screen comes back. The options menu offers
 * sharing, two dialogs and a store link.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class Call_Forward extends AppCompatActivity
{

    private Spinner spinner;

    /**
     * Index of the spinner choice, handled as 0 to 3 by the click listeners. It starts at 0 and is
     * set back to 0 when nothing is selected.
     */
    private int posi;
    private EditText ed;
    TextView v;
    /**
     * Last label read from preferences. Null means no forwarding is recorded, which selects the
     * "no forwarding" text.
     */
    private String message= null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call__forward);
        Toolbar toolbar = (Toolbar) findViewById(R.id.awesome_toolbar);
        setSupportActionBar(toolbar);
        v = (TextView) findViewById(R.id.vv);
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
          // The literal key "renvoi" is the value of R.string.renvoi, the key of the writes and of
          // onPostResume. Whatever is shown here is replaced in onPostResume, which runs after
          // every onCreate.
          message = sharedPref.getString("renvoi", null);
        if(message!=null)
        {

            v.setText(this.getResources().getString(R.string.Appelrenvoyersi)+":"+message);
        }
        else
        {
            v.setText(this.getResources().getString(R.string.pasderenvoiedappel));

        }

        ed = (EditText) findViewById(R.id.editText);

        Button b = (Button) findViewById(R.id.activate);
        Button bb = (Button) findViewById(R.id.cancel);
        Button bbb = (Button) findViewById(R.id.check);
        spinner = (Spinner) findViewById(R.id.spinner);
        // Entries come from R.array.renvoie, and their order must match the posi branches below: 0
        // stores the ForAllCalls label, 1 NoAnswer, 2 Unreachabl and 3 Busy.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.renvoie, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {
                //Get the selected position
                posi = spinner.getSelectedItemPosition();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                posi = 0;
            }
        });

        //*21*numero#

        b.setOnClickListener(new View.OnClickListener() {
            // Each branch dials the code for the chosen condition with the number typed in ed. It
            // then stores the condition's label followed by that number in parentheses. An empty
            // field still dials and still stores a label with empty parentheses.
            @Override
            public void onClick(View v) {
                // Perform action on click
                if (Call_Forward.this.posi == 0) {
                    // With posi 0 and 0612345678 typed, the URI is "tel: * * 21 *0612345678%23".
                    // %23 is the percent-encoded '#', which would otherwise start a URI fragment.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel: * * 21 *"+ed.getText().toString()+"%23")));
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(Call_Forward.this);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(                  Call_Forward.this.getResources().getString(R.string.renvoi), Call_Forward.this.getResources().getString(R.string.ForAllCalls)+"("+ed.getText().toString()+")");
                    // apply() updates the in-memory preferences at once, so onPostResume sees the
                    // new label when the user returns from the call screen, even before the disk
                    // write ends.
                    editor.apply();

                }else if (Call_Forward.this.posi == 1) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel: * * 61 *"+ed.getText().toString()+"%23")));
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(Call_Forward.this);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(                  Call_Forward.this.getResources().getString(R.string.renvoi), Call_Forward.this.getResources().getString(R.string.NoAnswer)+"("+ed.getText().toString()+")");
                    editor.apply();

                }else if (Call_Forward.this.posi == 2) {


                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:  * * 62 * "+ed.getText().toString()+"%23")));
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(Call_Forward.this);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(Call_Forward.this.getResources().getString(R.string.renvoi), Call_Forward.this.getResources().getString(R.string.Unreachabl)+"("+ed.getText().toString()+")");
                    editor.apply();


                }else if (Call_Forward.this.posi == 3) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:  * * 67 * "+ed.getText().toString()+"%23")));
                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(Call_Forward.this);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(                  Call_Forward.this.getResources().getString(R.string.renvoi), Call_Forward.this.getResources().getString(R.string.Busy)+"("+ed.getText().toString()+")");
                    editor.apply();
                }
            }
        });

        // Dials a fixed code through Uri.encode, which turns each '#' into %23, then clears the
        // stored label so the next onPostResume shows the NoCallForward text.
        bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Perform action on click
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel: " + Uri.encode("##002#"))));
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(Call_Forward.this);
                SharedPreferences.Editor editor = sharedPref.edit();
                // Putting null removes the R.string.renvoi key, the one activate writes and
                // onPostResume reads. commit() writes synchronously, unlike the apply() calls above.
                editor.putString(Call_Forward.this.getResources().getString(R.string.renvoi), null);
                editor.commit();

            }
        });
        // Only dials the query code for the current posi. It reads and writes no preferences, so
        // the shown label does not change.
        bbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Perform action on click
                if (Call_Forward.this.posi == 0) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel: " + Uri.encode("* # 21 # "))));
                }else if (Call_Forward.this.posi == 1) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel: " + Uri.encode("*#61#"))));
                }else if (Call_Forward.this.posi == 2) {


                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel: " + Uri.encode("*#62#"))));

                }else if (Call_Forward.this.posi == 3) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel: " + Uri.encode("*#67#"))));

                }
            }
        });
    }

    /**
     * Runs after every onResume, including the return from the dialer, so v reflects the latest
     * activate or cancel press.
     */
    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        message = sharedPref.getString(this.getResources().getString(R.string.renvoi), null);

        if(message!=null)
        {

            // If the stored value is the Busy text plus "(0612)", the view shows the
            // CallForwardwhen text directly followed by that value, with no separator added here.
            v.setText(this.getResources().getString(R.string.CallForwardwhen)+message);
        }
        else
        {
            v.setText(this.getResources().getString(R.string.NoCallForward));

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        MenuItem item = menu.findItem(R.id.share);

        // The share item's action provider gets a fixed send intent built once, when the menu is
        // created.
        ShareActionProvider mShareActionProvider =
                (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        mShareActionProvider.setShareIntent(getDefaultIntent());


        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Builds a plain-text ACTION_SEND whose text is a French invitation plus the store page for
     * getPackageName(), so the link follows the running package name.
     */
    private Intent getDefaultIntent()
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String playStoreLink = "https://play.google.com/store/apps/details?id="+getPackageName();
        String shareText ="Installer cette app "+playStoreLink;

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT,shareText);
        return intent;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Handled ids return true after the switch, and unmatched ids go to the superclass. Both
        // dialogs are shown under the same fragment tag.
        switch (id) {
            case R.id.omi:
                new Omi().show(getSupportFragmentManager(), "miidiaalog");
                break;
            case R.id.menu_about:
                new AboutFrag().show(getSupportFragmentManager(), "miidiaalog");
                break;
            case R.id.rate:
                String mUrl = "https://play.google.com/store/apps/details?id="+getPackageName();
                Intent ia= new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
                startActivity(ia);
                break;
             default:
                return super.onOptionsItemSelected(item);
        }

        return true;


    }

}
