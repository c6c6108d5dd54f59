/*
 * Exercises the three operator service lists opened from the main screen's plus button. It checks
 * every row's three texts against the string arrays and the rows that dial their code at once. It
 * also covers the rows whose dialog has activate and deactivate buttons, the rows that ask for
 * values and then dial or send an SMS, and the shared menu. The helpers chain together: open
 * builds the list from the started intent, row clicks an entry, answer fills and presses the
 * latest AlertDialog, and sms runs Sendsms on the intent that answer returned. The last test
 * drives Sendsms alone through each sent-result code.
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

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** Opens the list of the operator picked in the main screen's spinner, from its plus button. */
    @SuppressWarnings("unchecked")
    static FragmentActivity open(int operator) throws Exception {
        // The intent's component names the list class, which is loaded by reflection so one helper
        // serves all three operators.
        Intent intent = click(startWith(operator), R.id.plus);
        Class<? extends FragmentActivity> screen =
                (Class<? extends FragmentActivity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Checks that each row shows its name, description and code, and returns the codes. */
    static String[] checkRows(Activity list, int names, int descriptions, int codes, int count) {
        ListView view = (ListView) list.findViewById(R.id.listView1);
        // The three arrays share one index: row r must show names[r], descriptions[r] and codes[r]
        // in the views title, descrip and tit.
        String[][] arrays = {list.getResources().getStringArray(names),
                list.getResources().getStringArray(descriptions), list.getResources().getStringArray(codes)};
        assertEquals(count, view.getAdapter().getCount());
        for (int row = 0; row < count; row++) {
            // getView with a null convertView builds each row fresh, so the check does not depend
            // on which rows are on screen.
            View shown = view.getAdapter().getView(row, null, view);
            int[] ids = {R.id.title, R.id.descrip, R.id.tit};
            for (int i = 0; i < 3; i++) {
                assertEquals(arrays[i][row], ((TextView) shown.findViewById(ids[i])).getText().toString());
            }
        }
        // Only the codes are returned, since the rows that call at once are expected to dial
        // exactly that text.
        return arrays[2];
    }

    static Intent row(Activity list, int position) {
        shadowOf((ListView) list.findViewById(R.id.listView1)).performItemClick(position);
        idle();
        // getNextStartedActivity consumes the intent, so a row that only opens a dialog yields
        // null, and a later call sees only newer starts.
        return shadowOf(list).getNextStartedActivity();
    }

    /** Rows that call at once dial the code that they show. */
    static void checkCalls(Activity list, String[] codes, int... rows) {
        for (int position : rows) {
            // Spaces are removed from the dialled text only, so the array entry must hold the code
            // without spaces while the dialled form may carry them.
            assertEquals(codes[position], dialled(row(list, position)).replace(" ", ""));
        }
    }

    /** Types into the latest dialog's fields, clicks its button and returns what that started. */
    static Intent answer(Activity list, int button, String... typed) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        View fields = shadowOf(dialog).getView();
        for (int i = 0; i < typed.length; i++) {
            // A dialog whose whole view is one EditText takes a single value. Otherwise the i-th
            // typed value goes to the i-th child of the view group, so the typed arguments must
            // follow the layout order.
            View field = fields instanceof EditText ? fields : ((ViewGroup) fields).getChildAt(i);
            ((EditText) field).setText(typed[i]);
        }
        dialog.getButton(button).performClick();
        idle();
        return shadowOf(list).getNextStartedActivity();
    }

    /** Starts Sendsms as the list asked and returns the SMS that it sent. */
    static ShadowSmsManager.TextSmsParams sms(Intent sendsms) {
        assertEquals(Sendsms.class.getName(), sendsms.getComponent().getClassName());
        Robolectric.buildActivity(Sendsms.class, sendsms).setup();
        // Building Sendsms is expected to send at once on create; the shadow SmsManager keeps the
        // last message so it can be read back.
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
    }

    /**
     * The row is clicked again before the second press, because pressing a button closes the
     * dialog.
     */
    static void checkDoubleCall(Activity list, int position, String on, String off) {
        row(list, position);
        assertEquals(on, dialled(answer(list, AlertDialog.BUTTON_POSITIVE)));
        row(list, position);
        assertEquals(off, dialled(answer(list, AlertDialog.BUTTON_NEGATIVE)));
    }

    @Test
    public void meditelRowsDoWhatTheirCasesDo() throws Exception {
        FragmentActivity list = open(1);
        String[] codes = checkRows(list, R.array.plus_de_service_med, R.array.plus_de_service_medd,
                R.array.ussd_med, 14);
        // Rows 7, 8, 12 and 13 are left out because they open dialogs instead of calling.
        checkCalls(list, codes, 0, 1, 2, 3, 4, 5, 6, 9, 10, 11);
        checkDoubleCall(list, 7, "*43#", "#43#");
        row(list, 8);
        // Row 8 takes a card number: "1234" must be dialled as " 5551234*4", leading space
        // included.
        assertEquals(" 5551234*4", dialled(answer(list, AlertDialog.BUTTON_POSITIVE, "1234")));
        row(list, 12);
        // Row 12 sends an SMS instead of dialling: positive sends "CONSO  " to 121 and negative
        // sends "STOP ", trailing spaces kept.
        ShadowSmsManager.TextSmsParams sent = sms(answer(list, AlertDialog.BUTTON_POSITIVE));
        assertEquals("121", sent.getDestinationAddress());
        assertEquals("CONSO  ", sent.getText());
        row(list, 12);
        assertEquals("STOP ", sms(answer(list, AlertDialog.BUTTON_NEGATIVE)).getText());
        row(list, 13);
        assertEquals("0612345678*50", dialled(answer(list, AlertDialog.BUTTON_POSITIVE, "0612345678", "50")));
        MenuTest.checkMenu(list, true);
    }

    @Test
    public void marocTelecomRowsDoWhatTheirCasesDo() throws Exception {
        FragmentActivity list = open(2);
        String[] codes = checkRows(list, R.array.plus_de_service_mar, R.array.plus_de_service_marr,
                R.array.ussd_mar, 11);
        checkCalls(list, codes, 0, 1, 2, 4, 5);
        checkDoubleCall(list, 3, "*43#", "#43#");
        // Rows 6 to 10 each send number#amount to 540 with the suffix at index position-6. For row
        // 7 the text is "0612345678#50*1", and the row's shown code must read "SMS 06XXXXXXXX#XX*1
        // → 540".
        String[] suffixes = {"", "*1", "*2", "*3", "*6"};
        for (int position = 6; position <= 10; position++) {
            row(list, position);
            ShadowSmsManager.TextSmsParams sent =
                    sms(answer(list, AlertDialog.BUTTON_POSITIVE, "0612345678", "50"));
            assertEquals("540", sent.getDestinationAddress());
            assertEquals("0612345678#50" + suffixes[position - 6], sent.getText());
            assertEquals("SMS 06XXXXXXXX#XX" + suffixes[position - 6] + " → 540", codes[position]);
        }
        MenuTest.checkMenu(list, true);
    }

    @Test
    public void inwiRowsDoWhatTheirCasesDo() throws Exception {
        FragmentActivity list = open(3);
        String[] codes = checkRows(list, R.array.plus_de_service_in, R.array.plus_de_service_inn,
                R.array.ussd_in, 11);
        checkCalls(list, codes, 0, 1, 3, 4, 5, 6, 8, 9, 10);
        checkDoubleCall(list, 2, "*31#", "#31#");
        row(list, 7);
        // Inwi's card row dials the typed "1234" as "  1234*3", with two leading spaces.
        assertEquals("  1234*3", dialled(answer(list, AlertDialog.BUTTON_POSITIVE, "1234")));
        MenuTest.checkMenu(list, true);
    }

    @Test
    public void sendsmsToastsTheSentResultThenClosesAndToastsDeliveryAfterwards() throws Exception {
        // Each SmsManager result code paired with the toast it must produce; 99 is not one of
        // those codes and must give "UNKNOWN".
        Object[][] results = {{Activity.RESULT_OK, "envoyer"},
                {SmsManager.RESULT_ERROR_GENERIC_FAILURE, "échec"},
                {SmsManager.RESULT_ERROR_NO_SERVICE, "échec: pas de service"},
                {SmsManager.RESULT_ERROR_NULL_PDU, "échec: pas PDU "},
                {SmsManager.RESULT_ERROR_RADIO_OFF, "échec: problème réseau"}, {99, "UNKNOWN"}};
        for (Object[] result : results) {
            Intent intent = new Intent().putExtra("sendTo", "540").putExtra("myMessage", "0612345678#50");
            ActivityController<Sendsms> controller = Robolectric.buildActivity(Sendsms.class, intent).setup();
            Sendsms screen = controller.get();
            ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
            assertEquals("540", sent.getDestinationAddress());
            assertEquals("0612345678#50", sent.getText());
            // The screen stays open until the sent result arrives.
            assertFalse(screen.isFinishing());
            // Clearing the record and then recreating checks that a configuration change does not
            // send the message a second time.
            shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
            controller.recreate();
            assertNull("turning the phone sends the SMS again", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
            screen = controller.get();
            // The sent PendingIntent is fired with the result code against the recreated instance,
            // which must toast that result and finish.
            sent.getSentIntent().send(screen, (Integer) result[0], null);
            idle();
            assertEquals(result[1], ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
            controller.destroy();
            // Delivery is reported after destroy, through the application context, so the delivery
            // toast must still appear without the activity.
            sent.getDeliveryIntent().send(screen.getApplicationContext(), Activity.RESULT_OK, null);
            idle();
            assertEquals("SMS envoyer", ShadowToast.getTextOfLatestToast());
            // No receiver may stay registered once both reports have arrived and the activity is
            // gone.
            assertEquals(0, shadowOf(screen.getApplication()).getRegisteredReceivers().size());
        }
    }
}
