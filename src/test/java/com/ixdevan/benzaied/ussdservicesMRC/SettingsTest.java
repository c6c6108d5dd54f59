/*
 * Checks that the language picked in SettingsActivity applies to screens started afterwards.
 * Arabic must change the main screen's button and spinner texts and a Maroc Telecom list row.
 * Picking French again must restore the French row. The choice is kept in shared preferences
 * across the starts of one test, so the screens are built only after choose has run.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import static com.ixdevan.benzaied.ussdservicesMRC.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Picks this language in SettingsActivity, opened from the main screen's menu. */
    static void choose(int language) {
        // The settings intent comes from the main screen's menu, so the activity is built as the
        // app opens it.
        Intent intent = MenuTest.select(MainActivityTest.start("60401"), R.id.menu_seting);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ListView preferences = settings.getListView();
        // populateItems creates the preference rows; row 0 is the language list, and clicking it
        // opens an AlertDialog of choices.
        shadowOf(preferences).populateItems();
        shadowOf(preferences).performItemClick(0);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is French and item 1 is Arabic, following the list's entry order.
        shadowOf(dialog).clickOnItem(language);
        idle();
    }

    @Test
    public void arabicChosenInSettingsShowsTheScreensInArabic() throws Exception {
        choose(1);
        MainActivity main = MainActivityTest.start("60401");
        assertEquals("الاطلاع على الرصيد", ((Button) main.findViewById(R.id.sold)).getText().toString());
        assertEquals("مشغل الشريحة",
                ((Spinner) main.findViewById(R.id.spinner_nav)).getSelectedItem().toString());
        ListView list = (ListView) ListsTest.open(2).findViewById(R.id.listView1);
        // Each adapter item's text begins with the row's name on its first line, so the split
        // keeps only the name.
        assertEquals("تعبئة لقريب", list.getAdapter().getItem(6).toString().split("\n")[0]);
    }

    @Test
    public void frenchIsTheDefaultAndCanBeChosenBack() throws Exception {
        MainActivity main = MainActivityTest.start("60401");
        assertEquals("Consulter le solde", ((Button) main.findViewById(R.id.sold)).getText().toString());
        // Arabic is chosen before French, so the final check shows a changed choice taking effect,
        // not just the default.
        choose(1);
        choose(0);
        ListView list = (ListView) ListsTest.open(2).findViewById(R.id.listView1);
        assertEquals("Recharge pour un proche", list.getAdapter().getItem(6).toString().split("\n")[0]);
    }
}
