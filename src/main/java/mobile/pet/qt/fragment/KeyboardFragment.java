/*
 * Lists the keyboard skin images bundled as drawables in a two-column grid. Each image is first
 * written as a PNG into the cache directory, so every entry carries a file path. Tapping a tile
 * records selectedIndex and pendingAction 1, and tapping its download button records pendingAction
 * 2; both then show a video ad. When the ad closes, runPendingAction consumes that state once.
 * Action 1 opens the image viewer on all paths; action 2 asks for storage permission and copies
 * the file into the public Pictures folder.
 */
package mobile.pet.qt.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import application.base.common.ad.AdFragment;
import application.base.common.permissions.MyPermissionsUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.pet.main.R;
import app.pet.adapter.KeyboardAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mobile.pet.qt.model.KeyboardModel;

public class KeyboardFragment extends AdFragment {

    private FrameLayout adContainer;
    private KeyboardAdapter adapter;

    private final List<KeyboardModel> keyboardList = new ArrayList<>();

    /**
     * -1 means nothing is selected; resetSelection restores this.
     */
    private int selectedIndex = -1;

    /**
     * 0 means nothing to do, 1 opens the viewer, 2 saves the image. It is set by the click
     * handlers and consumed once by runPendingAction.
     */
    private int pendingAction = 0;

    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_keyboard;
    }

    @Override
    protected void init() {

        recyclerView = (RecyclerView) find(R.id.keyboardRecyclerView);
        adContainer = (FrameLayout) find(R.id.ad_container);

        // setupRecycler must run first, because loadLocalKeyboards notifies the adapter.
        setupRecycler();
        // imageResIds is declared at the bottom of the class, but as an instance initialiser it is
        // already filled when the object is constructed, before init runs.
        loadLocalKeyboards();

        showFeedAd(adContainer);
    }

    private void setupRecycler() {

        adapter = new KeyboardAdapter(keyboardList);

        GridLayoutManager lm = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(8);

        // 关闭条目变化动画
        RecyclerView.ItemAnimator animator =
                recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator)
                    .setSupportsChangeAnimations(false);
        }

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((a, view, position) ->
                onItemClick(a, view, position));

        adapter.setOnDownloadClickListener((keyboard, position) ->
                onDownloadClick(keyboard, position));
    }

    private void onItemClick(BaseQuickAdapter a, View view, int position) {
        if (position < 0 || position >= keyboardList.size()) return;

        selectedIndex = position;
        // The action is only recorded here; it runs after the video ad closes.
        pendingAction = 1;

        showVideoAd();
    }

    private void onDownloadClick(KeyboardModel keyboard, int position) {
        if (position < 0 || position >= keyboardList.size()) return;

        selectedIndex = position;
        pendingAction = 2;

        showVideoAd();
    }

    /**
     * handleKeyboardAt runs as the callback passed to MyPermissionsUtils, using the index captured
     * at call time.
     */
    private void requestStorageThenSave(int index) {
        MyPermissionsUtils.requestStoragePermission(mActivity,
                getString(R.string.rationale_message_storage),
                () -> handleKeyboardAt(index));
    }

    private void loadLocalKeyboards() {

        keyboardList.clear();

        File cacheDir = new File(mContext.getCacheDir(), "local_keyboards");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        for (int i = 0; i < imageResIds.length; i++) {

            // Cache files are named by position, not by drawable name. For example, index 0
            // (ptjpj) is cached as bztp1.png.
            File cacheFile = new File(cacheDir, "bztp" + (i + 1) + ".png");

            // The image is re-encoded only when the file is missing or empty, so a zero-length
            // file from an earlier attempt gets rewritten.
            if (!cacheFile.exists() || cacheFile.length() == 0) {

                try {

                    Bitmap bitmap = BitmapFactory.decodeResource(
                            this.getResources(), imageResIds[i]);

                    if (bitmap != null) {

                        // recycle runs in finally, so the bitmap is released even if compress or
                        // the stream throws.
                        try {
                            try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                                // compress reports a failed write (e.g. storage full) as false.
                                if (!bitmap.compress(
                                        Bitmap.CompressFormat.PNG, 100, fos)) {
                                    throw new IOException("PNG not written: " + cacheFile);
                                }
                                fos.flush();
                            }
                        } finally {
                            bitmap.recycle();
                        }
                    }

                } catch (Exception e) {
                    // A partial file is removed so that the next load writes it again, and no
                    // model points at it meanwhile.
                    e.printStackTrace();
                    cacheFile.delete();
                    continue;
                }
            }

            KeyboardModel k = new KeyboardModel();
            k.name = "可爱键盘皮肤 " + (i + 1);
            // A count derived from position: i = 2 gives 3 * 152 = 456.
            k.useCount = (i + 1) * 152;
            // An absolute path always starts with "/", so handleKeyboardAt takes the local-save
            // branch for these entries.
            k.url = cacheFile.getAbsolutePath();

            keyboardList.add(k);
        }

        adapter.notifyDataSetChanged();
    }

    private void handleKeyboardAt(int index) {
        if (index < 0 || index >= keyboardList.size()) return;

        String url = keyboardList.get(index).url;
        // Null and any value that does not start with "/" take the other branch.
        if (url != null && url.startsWith("/")) {
            // 本地文件：直接保存到相册
            saveImageToGallery(url);
        } else {
            // 远程 URL：走下载流程
            e.a.a.a.m()
                    .M("键盘皮肤");
            e.a.a.n.c.a.a_4.b(mActivity, index, url);
        }
    }

    private void saveImageToGallery(String path) {
        try {
            File sourceFile = new File(path);
            if (!sourceFile.exists()) {
                android.widget.Toast.makeText(mContext, "文件不存在",
                        android.widget.Toast.LENGTH_SHORT).show();
                return;
            }

            String picDir = android.os.Environment
                    .getExternalStoragePublicDirectory(
                            android.os.Environment.DIRECTORY_PICTURES)
                    .getAbsolutePath();
            String saveDirPath = picDir + "/键盘皮肤";
            File saveDir = new File(saveDirPath);
            if (!saveDir.exists()) saveDir.mkdirs();

            // Keeps the cached file name, for example bztp3.png. An existing copy is deleted first
            // so the new one replaces it.
            File destFile = new File(saveDir, sourceFile.getName());
            if (destFile.exists()) destFile.delete();

            try (java.io.FileInputStream in = new java.io.FileInputStream(sourceFile);
                 java.io.FileOutputStream out = new java.io.FileOutputStream(destFile)) {
                // Copies the file byte for byte in 8 KB chunks until read returns -1.
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            }

            // 通知相册刷新
            android.media.MediaScannerConnection.scanFile(mContext,
                    new String[]{destFile.getAbsolutePath()}, null, null);

            android.widget.Toast.makeText(mContext,
                    "已保存到相册：键盘皮肤", android.widget.Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // Any I/O or permission exception during the copy ends here with a failure toast.
            e.printStackTrace();
            android.widget.Toast.makeText(mContext, "保存失败",
                    android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    private void shareKeyboards(int index) {
        // The viewer gets every path and opens at index, so the user can swipe to the other skins.
        ArrayList<String> imageUrls = new ArrayList<>();
        for (KeyboardModel k : keyboardList) {
            imageUrls.add(k.url);
        }
        e.a.a.a viewer = e.a.a.a.m();
        viewer.K(mActivity);
        viewer.O(index);
        viewer.N(imageUrls);
        viewer.P(true);
        viewer.Q(true);
        viewer.R(true);
        viewer.L(true);
        viewer.M("键盘皮肤");
        viewer.S();
    }

    private void runPendingAction() {
        // Covers an index that is out of range because the list changed while the ad was showing;
        // the state is cleared either way.
        if (selectedIndex < 0 || selectedIndex >= keyboardList.size()) {
            resetSelection();
            return;
        }

        // Copied into locals because resetSelection clears both fields before the action runs.
        int idx = selectedIndex;
        int action = pendingAction;

        resetSelection();

        // Action 0 does nothing.
        if (action == 2) {
            requestStorageThenSave(idx);
        } else if (action == 1) {
            shareKeyboards(idx);
        }
    }

    private void resetSelection() {
        selectedIndex = -1;
        pendingAction = 0;
    }

    @Override
    protected void fragmentAdClose() {
        // Skips the work if the views were never bound. Posting defers the action until the
        // current UI work finishes.
        if (adContainer == null) return;
        adContainer.post(this::runPendingAction);
    }

    /**
     * Array order sets each tile's position and its cached file name. Non-empty cache files are
     * never re-encoded, so after a reorder bztpN.png keeps the image from the earlier order.
     */
    private final int[] imageResIds = {
            R.drawable.ptjpj, R.drawable.hs_picktime1,
            R.drawable.hs_picktime2, R.drawable.hs_picktime3,
            R.drawable.hs_picktime4, R.drawable.hs_picktime5,
            R.drawable.hs_picktime6, R.drawable.hs_picktime7,
            R.drawable.hs_picktime8, R.drawable.bztp1,
            R.drawable.bztp2, R.drawable.bztp3,
            R.drawable.bztp4, R.drawable.bztp5,
            R.drawable.bztp6, R.drawable.bztp7,
            R.drawable.bztp8, R.drawable.bztp9,
            R.drawable.bztp10, R.drawable.hs_picktime9
    };
}
