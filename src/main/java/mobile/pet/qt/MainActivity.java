/*
 * The launcher activity: hosts the pets, keyboard skins and wallpapers screens behind a bar of
 * three tabs, and shows the consent dialog on a first start (disagreeing closes the app). It hands
 * permission answers on to MyPermissionsUtils.
 */
package mobile.pet.qt;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.pet.main.R;

import application.base.common.permissions.MyPermissionsUtils;

import he.chu.yang.view.PrivacyDialog;

import mobile.pet.qt.fragment.HomeFragment;
import mobile.pet.qt.fragment.KeyboardFragment;
import mobile.pet.qt.fragment.WallpaperFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // replace with a class makes a new instance of that fragment on every tap, so switching
        // tabs drops the old screen along with its list position and filter.
        findViewById(R.id.tab_pets).setOnClickListener(v -> showPage(HomeFragment.class));
        findViewById(R.id.tab_keyboards).setOnClickListener(v -> showPage(KeyboardFragment.class));
        findViewById(R.id.tab_wallpapers).setOnClickListener(v -> showPage(WallpaperFragment.class));
        // A null bundle means a fresh start. After recreation the fragment manager restores the
        // page that was showing, and calling showPage here would replace it with the pets screen.
        if (savedInstanceState == null) {
            showPage(HomeFragment.class);
        }

        // This runs on every onCreate. ConsentTest shows that after the user agrees, a later start
        // shows no dialog, so PrivacyDialog decides whether to show.
        PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onYesClick() {
            }

            @Override
            public void onNoClick() {
                // This closes only this activity. ConsentTest checks isFinishing and that the
                // dialog returns on the next start.
                finish();
            }
        });
    }

    private void showPage(Class<? extends Fragment> page) {
        // commit is carried out later on the main thread, which is why the tests call Launch.idle
        // after a tab click before reading the new screen's views.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, page, null)
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both callbacks forward the answer because MyPermissionsUtils asks for the overlay grant
        // through a settings screen started for a result and asks for other permissions at run
        // time. onResult itself ignores request codes that are not its own.
        MyPermissionsUtils.onResult(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyPermissionsUtils.onResult(this, requestCode);
    }
}
