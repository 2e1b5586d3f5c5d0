/*
 * Shows the page that PrivacyDialog's links open: the user agreement for type 1, the privacy
 * policy for type 0, with the page's title in the action bar and its text below.
 */
package he.chu.yang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import tzzc.ddff.bochhd.R;

public class PrivacyActivity extends Activity {

    private static final String EXTRA_TYPE = "type";

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean agreement = getIntent().getIntExtra(EXTRA_TYPE, 0) == 1;
        setTitle(agreement ? R.string.user_agreement : R.string.privacy_policy);
        TextView text = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(agreement ? R.string.user_agreement_text : R.string.privacy_policy_text);
        ScrollView page = new ScrollView(this);
        page.addView(text);
        setContentView(page);
    }
}
