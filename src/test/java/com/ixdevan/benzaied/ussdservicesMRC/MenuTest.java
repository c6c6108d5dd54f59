/*
 * Checks the options menu shared by the main screen, the operator lists and the call-forward
 * screen. It covers the share intent, the rate link built from the package name, the omi and about
 * dialogs, and whether settings opens. checkMenu is called from other test classes, with a flag
 * for screens that have a settings item. The share intent is read by reflection from the support
 * library's ActivityChooserModel, where ShareActionProvider keeps it.
 */
package com.ixdevan.benzaied.ussdservicesMRC;

import static com.ixdevan.benzaied.ussdservicesMRC.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.ShareActionProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * The activity's package name is appended to this prefix, so the expected link follows
     * whatever package the test runs under.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** The intent that the share item's ShareActionProvider holds. */
    static Object shareIntent(FragmentActivity activity, Intent set) throws Exception {
        Class<?> model = Class.forName("android.support.v7.widget.ActivityChooserModel");
        Method get = model.getMethod("get", android.content.Context.class, String.class);
        get.setAccessible(true);
        // The model is fetched with the default share history file name, the key
        // ShareActionProvider uses unless told otherwise, so this is the provider's own model.
        Object chooser = get.invoke(null, activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        // With set null this calls getIntent() and returns the intent; otherwise it calls
        // setIntent(set).
        Method intent = model.getMethod(set == null ? "getIntent" : "setIntent",
                set == null ? new Class<?>[0] : new Class<?>[]{Intent.class});
        intent.setAccessible(true);
        return intent.invoke(chooser, set == null ? new Object[0] : new Object[]{set});
    }

    static Intent select(FragmentActivity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Checks share, rate, omi and about on this screen; settings where the screen has it. */
    static void checkMenu(FragmentActivity activity, boolean settings) throws Exception {
        // The model's intent is first replaced with an empty one and the menu is rebuilt. The
        // intent read back must then be one the screen set while building its menu, not one left
        // by an earlier screen.
        shareIntent(activity, new Intent());
        activity.invalidateOptionsMenu();
        idle();
        Intent share = (Intent) shareIntent(activity, null);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Installer cette app " + STORE + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = select(activity, R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE + activity.getPackageName(), rate.getDataString());

        assertNull(select(activity, R.id.omi));
        // Omi and AboutFrag are both shown under the tag "miidiaalog"; the null lookup after each
        // button proves that dialog was removed before the next one uses the tag.
        DialogFragment omi = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("miidiaalog");
        assertTrue(omi instanceof Omi && omi.getDialog().isShowing());
        omi.getView().findViewById(R.id.mamai).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("miidiaalog"));

        assertNull(select(activity, R.id.menu_about));
        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("miidiaalog");
        assertTrue(about instanceof AboutFrag && about.getDialog().isShowing());
        about.getView().findViewById(R.id.but).performClick();
        idle();
        // AboutFrag's button must start an ACTION_VIEW intent as well as dismiss itself.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("miidiaalog"));

        Intent setting = select(activity, R.id.menu_seting);
        if (settings) {
            assertEquals(SettingsActivity.class.getName(), setting.getComponent().getClassName());
        } else {
            assertNull(setting);
        }
    }

    @Test
    public void mainMenuSharesRatesShowsOmiAndAboutAndOpensSettings() throws Exception {
        checkMenu(MainActivityTest.start("60400"), true);
    }
}
