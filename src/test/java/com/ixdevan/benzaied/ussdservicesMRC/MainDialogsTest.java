/*
 * Checks the dialogs opened by the main screen's call-me-back, send-credit, recharge and
 * recharge-me buttons. For each operator it types values into the DialogFragment's fields, presses
 * its button and compares the dialled text. It also checks that two operator and button pairs show
 * a not-available AlertDialog instead of adding a fragment. Expected strings follow the codes the
 * dialog classes build, e.g. Kalimnifrag gives "*3*0612345678#" when myNum is 60400.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import static com.ixdevan.benzaied.ussdservicesMRC.MainActivityTest.click;
import static com.ixdevan.benzaied.ussdservicesMRC.MainActivityTest.dialled;
import static com.ixdevan.benzaied.ussdservicesMRC.MainActivityTest.idle;
import static com.ixdevan.benzaied.ussdservicesMRC.MainActivityTest.startWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {

    /** Opens the dialog of this button with the operator picked, types the values, and clicks. */
    static String dial(int operator, int button, int ok, String... typed) {
        MainActivity activity = startWith(operator);
        // The click shows a dialog and starts nothing, so null is expected.
        assertNull(click(activity, button));
        // Index 1 is used because the activity already holds one fragment before the dialog is
        // added, the count the last test asserts.
        View view = ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(1)).getView();
        // The recharge dialog has a single code field; the others take number then amount, so
        // typed values must come in that order.
        int[] fields = button == R.id.recharge ? new int[]{R.id.code} : new int[]{R.id.numero, R.id.montant};
        for (int i = 0; i < typed.length; i++) {
            ((EditText) view.findViewById(fields[i])).setText(typed[i]);
        }
        view.findViewById(ok).performClick();
        idle();
        return dialled(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void callMeBackDialsTheOperatorsCodeWithTheNumber() {
        assertEquals("*3*0612345678#", dial(1, R.id.rapelmoi, R.id.envoyer, "0612345678"));
        assertEquals("*2*0612345678#", dial(2, R.id.rapelmoi, R.id.envoyer, "0612345678"));
    }

    @Test
    public void sendCreditDialsTheTransferCodeWithNumberAndAmount() {
        assertEquals("*555*0612345678*10#", dial(1, R.id.sendmoni, R.id.envoyer, "0612345678", "10"));
        assertEquals("*120*22*0612345678*10#", dial(3, R.id.sendmoni, R.id.envoyer, "0612345678", "10"));
    }

    @Test
    public void rechargeDialsTheCardInTheOperatorsFormat() {
        // R.id.recharge is both the main button that opens this dialog and the confirm button
        // inside its view.
        assertEquals("5551234", dial(1, R.id.recharge, R.id.recharge, "1234"));
        assertEquals("# 555 #1234#", dial(2, R.id.recharge, R.id.recharge, "1234"));
        assertEquals("*120*20*1234#", dial(3, R.id.recharge, R.id.recharge, "1234"));
    }

    @Test
    public void rechargeMeDialsTheOperatorsCodeWithTheNumber() {
        assertEquals("*6*0612345678#", dial(1, R.id.rechargemoi, R.id.envoyer, "0612345678"));
        assertEquals("*4*0612345678#", dial(2, R.id.rechargemoi, R.id.envoyer, "0612345678"));
        assertEquals("*120*11*0612345678#", dial(3, R.id.rechargemoi, R.id.envoyer, "0612345678"));
    }

    @Test
    public void inwiCallMeBackAndMarocTelecomSendCreditAreNotAvailable() {
        int[][] cases = {{3, R.id.rapelmoi}, {2, R.id.sendmoni}};
        for (int[] c : cases) {
            MainActivity activity = startWith(c[0]);
            assertNull(click(activity, c[1]));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.servicesnespasdispo),
                    shadowOf(dialog).getMessage().toString());
            // Still one fragment: no DialogFragment was added for an unavailable service.
            assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
    }
}
