/*
 * Robolectric tests of the consent dialog that MainActivity shows through PrivacyDialog. Agreeing
 * closes the dialog, and a second start shows no dialog but does show the pets list. Disagreeing
 * closes the dialog and finishes the activity, and the next start shows the dialog again. The
 * dialog's two links open PrivacyActivity with the title and text of the user agreement or of the
 * privacy policy.
 */
package mobile.pet.qt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.pet.main.R;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void agreeingIsStoredAndTheDialogNeverShowsAgain() throws Exception {
        Launch.start();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.bt_agree).performClick();
        assertFalse(consent.isShowing());

        Activity again = Launch.start();
        // getShownDialogs counts every dialog shown during this test, so a count of one means the
        // second start showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(again.findViewById(R.id.fireRecyclerView).isShown());
    }

    @Test
    public void disagreeingClosesTheAppAndTheDialogShowsOnTheNextStart() throws Exception {
        Activity activity = Launch.start();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.bt_cancel).performClick();
        assertFalse(consent.isShowing());
        assertTrue(activity.isFinishing());

        Launch.start();
        // There is one dialog from each start, since disagreeing leaves the next start to ask
        // again.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theLinksOpenTheUserAgreementAndThePrivacyPolicy() throws Exception {
        Activity activity = Launch.start();
        Dialog consent = ShadowDialog.getLatestDialog();
        // This link must open the agreement page, which PrivacyActivity shows for type 1.
        consent.findViewById(R.id.tv_user).performClick();
        assertPage(activity, R.string.user_agreement, R.string.user_agreement_text);
        consent.findViewById(R.id.tv_pri).performClick();
        assertPage(activity, R.string.privacy_policy, R.string.privacy_policy_text);
    }

    private static void assertPage(Activity from, int title, int text) throws Exception {
        // getNextStartedActivity removes the intent it returns, so the second call gets the policy
        // page rather than the agreement again.
        Activity page = Launch.open(shadowOf(from).getNextStartedActivity());
        assertEquals(page.getString(title), page.getTitle().toString());
        ArrayList<View> found = new ArrayList<>();
        // The text lookup matches views whose text contains the string. Exactly one match means
        // that the page's single TextView holds the expected text.
        page.getWindow().getDecorView().findViewsWithText(found, page.getString(text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
