/*
 * Shows a grid of animated buttons that dial operator-specific USSD codes or open dialogs and
 * screens, picking the target from a SIM operator code held in the static myNum. onCreate applies
 * the saved language before inflating the layout, then builds the toolbar and operator spinner and
 * reads the SIM operator. The spinner listener and getmyNum both write myNum, and onClick reads it
 * on every tap. The options menu adds sharing, a store-page link, two dialogs and a settings
 * screen. A nested fragment loads a banner ad and passes its own lifecycle on to the ad view.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener        {

    /**
     * Operator code parsed from the SIM (mobile country code followed by network code) or forced
     * by the spinner; 0 means no usable SIM. Being static, it is shared by every instance and
     * keeps its value while the process lives, even across activity recreation.
     */
    public static int myNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadlanguage must run before setContentView so the layout's strings resolve with the
        // chosen locale; views already inflated would not pick up the change.
        loadlanguage();
        setContentView(R.layout.activity_main);

        // setupActionBar installs the spinner listener, and getmyNum then seeds myNum from the SIM
        // so taps work before any spinner selection arrives.
        setupActionBar();
        getmyNum();

        // One Animation instance is started on all eight buttons, so they run it together.
        Animation animranslae = AnimationUtils.loadAnimation(this, R.anim.anim_ranslae);

        Button callB = (Button) findViewById(R.id.sold);
        callB.startAnimation(animranslae);
        callB.setOnClickListener(this);
        Button callBd = (Button) findViewById(R.id.rapelmoi);
        callBd.startAnimation(animranslae);
        callBd.setOnClickListener(this);

        Button send = (Button) findViewById(R.id.recharge);
        send.startAnimation(animranslae);
        send.setOnClickListener(this);

        Button sendmoni = (Button) findViewById(R.id.sendmoni);
        sendmoni.startAnimation(animranslae);
        sendmoni.setOnClickListener(this);


        Button emer = (Button) findViewById(R.id.menu);
        emer.startAnimation(animranslae);
        emer.setOnClickListener(this);

        Button urgen = (Button) findViewById(R.id.rechargemoi);
        urgen.startAnimation(animranslae);
        urgen.setOnClickListener(this);

        Button buu = (Button) findViewById(R.id.plus);
        buu.startAnimation(animranslae);
        buu.setOnClickListener(this);

        Button fav = (Button) findViewById(R.id.fav);
        fav.startAnimation(animranslae);
        fav.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only these four codes unlock the buttons; any other value shows one of the two toasts at
        // the end, with 0 getting its own message.
        if (myNum == 60400 || myNum == 60401 || myNum == 60405 || myNum == 60402) {
            switch (v.getId()) {
                case R.id.sold:
                    // Codes other than 60400 and 60401, that is 60405 and 60402, take the else
                    // branch; e.g. myNum 60402 on this button calls *120*30#. "%23" is the
                    // URI-encoded '#', needed because a raw '#' would start a URI fragment and be
                    // cut off. ACTION_CALL places the call directly and needs the CALL_PHONE
                    // permission.
                    if (myNum == 60400) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:%23 554%23")));

                    } else if (myNum == 60401) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:%23 580%23")));

                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:*120*30%23")));
                    }
                    break;

                case R.id.menu:
                    if (myNum == 60400) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:%23 555%23 ")));
                    } else if (myNum == 60401) {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:%23111%23")));
                    } else {
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:*120%23 ")));
                    }
                    break;

                case R.id.rapelmoi:
                    // Only the four accepted codes get here, so the else branch means 60400 or
                    // 60401, which get the Kalimnifrag dialog; the other two see a notice and a
                    // cancel button.
                    if (myNum == 60405 || myNum == 60402) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        alertDialog.setTitle(getResources().getString(R.string.kalimni));
                        alertDialog.setMessage(getResources().getString(R.string.servicesnespasdispo));
                        alertDialog.setNegativeButton(getResources().getString(R.string.annuler),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                        final AlertDialog alertdialog = alertDialog.create();
                        alertdialog.show();
                    } else {
                        FragmentManager fm = getSupportFragmentManager();
                        Kalimnifrag mifrag = new Kalimnifrag();
                        mifrag.show(fm, "midialog");

                    }
                    break;

                case R.id.sendmoni:
                    if (myNum == 60400) {
                        new TransfertFrag().show(getSupportFragmentManager(), "miidiaalog");
                    } else if (myNum != 60405 && myNum != 60402) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        alertDialog.setTitle(getResources().getString(R.string.sendmonie));
                        alertDialog.setMessage(getResources().getString(R.string.servicesnespasdispo));
                        alertDialog.setNegativeButton(getResources().getString(R.string.annuler),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                        final AlertDialog alertdialog = alertDialog.create();
                        alertdialog.show();

                    } else {
                        new TransfertFrag().show(getSupportFragmentManager(), "miidiaalog");
                    }
                    break;

                // These three buttons behave the same whichever of the four codes is set.
                case R.id.recharge:
                    new RechargeFrag().show(getSupportFragmentManager(), "miiddivalog");
                    break;

                case R.id.fav:
                    Intent intent = new Intent(this, Call_Forward.class);
                    startActivity(intent);
                    break;

                case R.id.rechargemoi:
                    new UrgenceFrag().show(getSupportFragmentManager(), "miiidialog");
                    break;

                case R.id.plus:
                    // 60400 and 60401 each get their own screen, while 60405 and 60402 both open
                    // Inwi.
                    if (myNum == 60400) {
                        startActivity(new Intent(this, Mediael.class));

                    } else if (myNum == 60401) {
                        startActivity(new Intent(this, Marocelecom.class));
                    } else {
                        startActivity(new Intent(this, Inwi.class));
                    }
                    break;
            }
        } else if (myNum == 0) {
            // 0 is set when the SIM is absent or its operator string fails to parse; any other
            // unsupported code shows the second message.
            Toast.makeText(this, getResources().getString(R.string.verifier), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.votre), Toast.LENGTH_LONG).show();
        }
    }

    //intent Share
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);

        MenuItem shareItem = menu.findItem(R.id.share);

        // The provider is declared on the share item in the menu resource; its share intent is
        // fixed here once, when the menu is created.
        ShareActionProvider mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);

        mShareActionProvider.setShareIntent(getDefaultIntent());

        return super.onCreateOptionsMenu(menu);

    }

    /**
     * The link is built from the package name at runtime, so the shared text always points at the
     * installed package's store page.
     */
    private Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String playStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        String shareText = "Installer cette app " + playStoreLink;
        // The text/plain type offers the apps that accept ACTION_SEND with text as share targets.
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_TEXT, shareText);

        return intent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handled stays true for the four items handled here; any other id goes to the superclass
        // and its answer is returned.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.rate:
                String mUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
                break;
            case R.id.omi:
                // The Omi and AboutFrag dialogs use the same tag.
                new Omi().show(getSupportFragmentManager(), "miidiaalog");
                break;
            case R.id.menu_about:

                new AboutFrag().show(getSupportFragmentManager(), "miidiaalog");

                break;
            case R.id.menu_seting:

                Intent ic = new Intent(this, SettingsActivity.class);
                startActivity(ic);

                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;

    }

    //Actionbare
    public void setupActionBar() {
        // The toolbar and spinner_nav views must exist in activity_main, since both lookups are
        // used directly.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setLogo(R.mipmap.ussd_logo);
        // Any failure installing the toolbar as the action bar is swallowed and the toolbar stays
        // a plain view; the next block then skips hiding the title when there is no action bar.
        try {
            setSupportActionBar(toolbar);
        } catch (Throwable t) {

        }
        try {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (NullPointerException npe) {

        }

        Spinner spin;
        spin = (Spinner) findViewById(R.id.spinner_nav);
        // Spinner entries come from the operators array, and the listener below maps their
        // positions to codes.
        SpinnerAdapter adapter = ArrayAdapter.createFromResource(this, R.array.operators, android.R.layout.simple_spinner_dropdown_item);
        spin.setAdapter(adapter);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 reads the SIM again; positions 1 to 3 force 60400, 60401 and 60405.
                // No entry sets 60402, which comes only from the SIM, and a position above 3
                // leaves myNum as it was.
                switch (arg2) {
                    case 0:
                        getmyNum();
                        break;
                    case 1:
                        myNum = 60400;
                        break;
                    case 2:
                        myNum = 60401;
                        break;
                    case 3:
                        myNum = 60405;
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // With nothing selected, the SIM decides the code again.
                getmyNum();
            }
        });

    }

    //getMoroccoOpirator
    public int getmyNum() {
        TelephonyManager telephonyManager;
        telephonyManager = (TelephonyManager) (this.getSystemService(Context.TELEPHONY_SERVICE));
        // SIM states not listed here, such as a locked SIM, leave myNum at its previous value; so
        // does SIM_STATE_UNKNOWN, which only shows a toast.
        int simState = telephonyManager.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_READY:
                // The operator code arrives as digits, e.g. "60400" parses to 60400; an empty or
                // non-numeric string throws, and myNum becomes 0, which onClick treats as no SIM.
                String simOperatorCode = telephonyManager.getSimOperator();
                try {
                    myNum =
                            Integer.parseInt(simOperatorCode);
                } catch (NumberFormatException nfe) {
                    System.out.println("Could not parse " + nfe);
                    myNum = 0;
                }
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                myNum = 0;
                Toast.makeText(this, " V\u00c3\u00a9rifier votre conection r\u00c3\u00a9seau", Toast.LENGTH_LONG).show();
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                Toast.makeText(this, " votre Op\u00c3\u00a9rateur t\u00c3\u00a9l\u00c3\u00a9phonique  doit \u00c3\u00aatre un Op\u00c3\u00a9rateur r\u00c3\u00a9seau Marocain ( Mobilis , Ooredoo ou Djezzy)", Toast.LENGTH_LONG).show();
                break;
        }
        // The callers shown here ignore this return value and read myNum directly.
        return (myNum);
    }

    //Change language
    public void loadlanguage() {
        //bach negito la langue li 7tha 3ndna f setting
        SharedPreferences shareprfe = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the language under the key example_list, falling back to "fr" when nothing is
        // stored.
        String languagetoloag = shareprfe.getString("example_list", "fr");


        // Only "ar" is applied as given; every other value, including the default, takes the
        // second branch. Both branches change the JVM default locale as well as the base context's
        // resources, so the choice also reaches Locale-dependent formatting across the app.
        if (languagetoloag.equals("ar")) {
            Locale locale = new Locale(languagetoloag);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } else {
            Locale locale = new Locale("");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        }

    }

    //AD
    public static class AdFragment extends Fragment {
        /**
         * Assigned only in onActivityCreated, so the lifecycle methods below check it for null in
         * case they run before that.
         */
        private AdView mAdView;

        @Override
        public void onActivityCreated(Bundle bundle) {
            super.onActivityCreated(bundle);
            // getView() returns the layout inflated by onCreateView, which runs before
            // onActivityCreated, so the ad view can be found here.
            mAdView = (AdView) getView().findViewById(R.id.adView);
            // The emulator is registered as a test device, so requests made from it receive test
            // ads.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
            mAdView.loadAd(adRequest);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            return inflater.inflate(
                    R.layout.fragment_ad, container, false);
        }

        @Override
        public void onPause() {
            // The ad is paused before the fragment's own pause and resumed after its resume, so it
            // runs only while the fragment is active.
            if (mAdView != null) {
                mAdView.pause();
            }
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mAdView != null) {
                mAdView.resume();
            }
        }

        @Override
        public void onDestroy() {
            if (mAdView != null) {
                // destroy releases the ad view's resources before the fragment itself is torn
                // down.
                mAdView.destroy();
            }
            super.onDestroy();
        }
    }


}
