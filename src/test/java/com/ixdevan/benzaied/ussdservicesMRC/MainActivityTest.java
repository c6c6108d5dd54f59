/*
 * Starts MainActivity under Robolectric with a chosen SIM operator code. It checks the toolbar,
 * spinner, buttons and banner, how the operator code lands in the static MainActivity.myNum, and
 * what the balance, menu, fav and plus buttons start. The static helpers start, startWith, idle,
 * click and dialled are used by the other test classes: start a screen, click a view, drain the
 * main looper, and read the started intent back as the dialled text. Because myNum is static, each
 * start overwrites the value left by the one before.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.widget.Spinner;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app with this SIM operator code, as the launcher does. */
    static MainActivity start(String simOperator) {
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // SIM state and operator are set on the shadow before the activity is built, so they are
        // in place when it reads them while starting.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperator(simOperator);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    /** Starts the app and picks the operator in the toolbar's spinner (1 Méditel, 2 IAM, 3 Inwi). */
    static MainActivity startWith(int operator) {
        // An empty operator gives no usable SIM code, so the spinner selection alone decides
        // myNum.
        MainActivity activity = start("");
        ((Spinner) activity.findViewById(R.id.spinner_nav)).setSelection(operator);
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task queued on the main looper, so listeners and callbacks posted by clicks
        // or selections have run before an assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and returns the intent that the click started, if any. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        // Returns null when the click started nothing, as when it only showed a toast or a dialog.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String dialled(Intent intent) {
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        // The scheme-specific part is the text after "tel:" with percent-encoding undone, so a '#'
        // encoded by Uri.encode reads back as '#'.
        return intent.getData().getSchemeSpecificPart();
    }

    @Test
    public void startShowsToolbarSpinnerButtonsAndBannerAndReadsSim() {
        MainActivity activity = start("60401");
        assertEquals(60401, MainActivity.myNum);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getLogo());
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_nav);
        // Four entries: position 0 follows the SIM, and positions 1 to 3 pick an operator, as the
        // next test checks.
        assertEquals(4, spinner.getCount());
        for (int id : new int[]{R.id.sold, R.id.menu, R.id.rapelmoi, R.id.sendmoni, R.id.recharge,
                R.id.rechargemoi, R.id.fav, R.id.plus}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertTrue(activity.findViewById(R.id.adView).isShown());
    }

    @Test
    public void spinnerPositionsSetTheOperatorAndPositionZeroRereadsTheSim() {
        MainActivity activity = start("60402");
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_nav);
        // Position p must set myNum to codes[p]; position 0 must restore the SIM's 60402, which no
        // other position gives.
        int[] codes = {0, 60400, 60401, 60405};
        for (int position = 1; position < 4; position++) {
            spinner.setSelection(position);
            idle();
            assertEquals(codes[position], MainActivity.myNum);
        }
        spinner.setSelection(0);
        idle();
        assertEquals(60402, MainActivity.myNum);
    }

    @Test
    public void buttonsWithoutAUsableCodeOnlyToast() {
        // With no SIM code myNum is 0, and balance must only toast; a code that none of the
        // positions map to makes plus toast a different message.
        MainActivity activity = start("");
        assertEquals(0, MainActivity.myNum);
        assertNull(click(activity, R.id.sold));
        assertEquals(activity.getString(R.string.verifier), ShadowToast.getTextOfLatestToast());

        activity = start("20801");
        assertNull(click(activity, R.id.plus));
        assertEquals(activity.getString(R.string.votre), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceAndMenuDialTheOperatorsCodes() {
        // Each row holds the SIM code, the expected balance dial and the expected menu dial,
        // spaces included.
        String[][] expected = {{"60400", "# 554#", "# 555# "}, {"60401", "# 580#", "#111#"},
                {"60405", "*120*30#", "*120# "}};
        for (String[] row : expected) {
            MainActivity activity = start(row[0]);
            assertEquals(row[1], dialled(click(activity, R.id.sold)));
            assertEquals(row[2], dialled(click(activity, R.id.menu)));
        }
    }

    @Test
    public void favOpensCallForwardAndPlusOpensTheOperatorsList() {
        assertEquals(Call_Forward.class.getName(),
                click(startWith(2), R.id.fav).getComponent().getClassName());
        Class<?>[] lists = {Mediael.class, Marocelecom.class, Inwi.class};
        for (int operator = 1; operator <= 3; operator++) {
            Intent intent = click(startWith(operator), R.id.plus);
            assertEquals(lists[operator - 1].getName(), intent.getComponent().getClassName());
        }
    }
}
