/*
 * Shows a modal consent dialog with links to the user agreement and privacy policy, and records
 * agreement so that showPrivacy stops showing it. onCreate inflates the layout, finds the buttons
 * and text links, and wires their listeners. show reassigns the link listeners every time it runs.
 * Agree dismisses the dialog, writes "first" = false into the "LuckyPrivacy" preferences, then
 * calls onYesClick. Disagree only dismisses and calls onNoClick, so the next showPrivacy call
 * shows the dialog again.
 */
package he.chu.yang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import he.chu.yang.activity.PrivacyActivity;

import tzzc.ddff.bochhd.R;

public class PrivacyDialog extends Dialog {

    private String title;
    private String message;
    private String positive;
    private String negtive;
    private boolean isSingle = false;
    private int imageResId = -1;

    private Button disagree;
    private Button agree;
    private TextView messageTv;
    private TextView tvUser;
    private TextView tvPri;
    private View columnLineView;

    /**
     * Optional: both button handlers check it for null, so a dialog without a listener still
     * dismisses normally.
     */
    public OnClickBottomListener onClickBottomListener;


    public PrivacyDialog(Context context) {
        super(context, R.style.CustomDialog);

    }


    public interface OnClickBottomListener {
        void onYesClick();

        void onNoClick();


    }

    public PrivacyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * The int passed to PrivacyActivity.start selects the page: every user agreement link passes 1
     * and every privacy policy link passes 0.
     */
    private void onUserAgreementClick(View v) {
        PrivacyActivity.start(getContext(), 1);
    }

    private void onPrivacyPolicyClick(View v) {
        PrivacyActivity.start(getContext(), 0);

    }

    private void onRefreshUserAgreementClick(View v) {
        PrivacyActivity.start(getContext(), 1);

    }

    private void onRefreshPrivacyPolicyClick(View v) {
        PrivacyActivity.start(getContext(), 0);
    }


    private void initEvent() {
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // This is the same file and key that showPrivacy reads. apply updates the
                // in-memory value at once, so a showPrivacy call made straight afterwards already
                // gets false and shows nothing.
                SharedPreferences preferences = getContext().getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
                preferences.edit().putBoolean("first", false).apply();
                if (onClickBottomListener != null) {
                    onClickBottomListener.onYesClick();
                }
            }
        });

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNoClick();
                }
            }
        });

    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; initEvent
     * depends on the buttons found here.
     */
    private void initView() {

        disagree = findViewById(R.id.bt_cancel);
        agree = findViewById(R.id.bt_agree);
        tvUser = findViewById(R.id.tv_user);
        tvPri = findViewById(R.id.tv_pri);
        tvUser.setOnClickListener(v -> onUserAgreementClick(v));
        tvPri.setOnClickListener(v -> onPrivacyPolicyClick(v));


    }

    private void refreshView() {

        tvUser.setOnClickListener(v -> onRefreshUserAgreementClick(v));
        tvPri.setOnClickListener(v -> onRefreshPrivacyPolicyClick(v));

    }

    // Shows the dialog until the user has agreed once; returns whether it was shown.
    public static boolean showPrivacy(Context context, OnClickBottomListener listener) {
        // Defaults to true when the key is absent, so the first run shows the dialog.
        boolean result = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE).getBoolean("first", true);
        if (result) {
            new PrivacyDialog(context).setOnClickBottomListener(listener).show();
        }
        return result;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Together these stop back presses and outside taps from closing the dialog, so it closes
        // only through the two buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
        refreshView();
        initEvent();
    }


    @Override
    public void show() {
        super.show();

        refreshView();
    }
}
