/*
 * Drives the call-forward screen, opened from the main screen's fav button with the first operator
 * picked, through each condition in its spinner. For each condition it checks the exact strings
 * dialled by activate and check, and the status line read after a pause and resume. It then checks
 * that cancel dials its code and that the status returns to the no-forwarding text. It ends with
 * the shared menu, which has no settings item here.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import static com.ixdevan.benzaied.ussdservicesMRC.MainActivityTest.click;
import static com.ixdevan.benzaied.ussdservicesMRC.MainActivityTest.dialled;
import static com.ixdevan.benzaied.ussdservicesMRC.MainActivityTest.idle;
import static com.ixdevan.benzaied.ussdservicesMRC.MainActivityTest.startWith;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallForwardTest {

    @Test
    public void activateShowsTheStatusCancelClearsItAndCheckQueriesTheCondition() throws Exception {
        Intent intent = click(startWith(1), R.id.fav);
        // The intent from the click is passed on, so the screen starts with whatever the main
        // screen put in it; setup runs the lifecycle up to resume.
        ActivityController<Call_Forward> controller = Robolectric.buildActivity(Call_Forward.class, intent).setup();
        Call_Forward screen = controller.get();
        TextView status = (TextView) screen.findViewById(R.id.vv);
        assertEquals("Aucun renvoi d'appel", status.getText().toString());

        // Index i of the three arrays matches spinner position i, so their order must follow the
        // spinner's entries. For example, position 1 dials " * * 61 *0612345678#" and shows "Pas
        // de réponse"; the spaces are part of what is dialled.
        String[] activate = {" * * 21 *0612345678#", " * * 61 *0612345678#", "  * * 62 * 0612345678#", "  * * 67 * 0612345678#"};
        String[] check = {"* # 21 # ", "*#61#", "*#62#", "*#67#"};
        String[] shown = {"Tous les appels", "Pas de réponse", "Injoignable", "Occupé"};
        ((EditText) screen.findViewById(R.id.editText)).setText("0612345678");
        for (int condition = 0; condition < 4; condition++) {
            ((Spinner) screen.findViewById(R.id.spinner)).setSelection(condition);
            // Lets the spinner's selection callback run before the click reads the chosen
            // condition.
            idle();
            assertEquals(activate[condition], dialled(click(screen, R.id.activate)));
            // The status is read only after this pause and resume, so the test expects that cycle,
            // not the click, to refresh the text.
            controller.pause().resume();
            assertEquals("Renvoi d'appel si : " + shown[condition] + "(0612345678)", status.getText().toString());
            // The check code is expected with one extra leading space before the array entry, e.g.
            // " *#61#" for position 1.
            assertEquals(" " + check[condition], dialled(click(screen, R.id.check)));
        }

        assertEquals(" ##002#", dialled(click(screen, R.id.cancel)));
        controller.pause().resume();
        assertEquals("Aucun renvoi d'appel", status.getText().toString());
        // false: selecting settings on this screen must start nothing.
        MenuTest.checkMenu(screen, false);
    }
}
