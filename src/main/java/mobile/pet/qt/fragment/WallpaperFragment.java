/*
 * Shows wallpapers in a three-column grid. It looks up mipmaps named bztp21 to bztp40 by name and
 * copies each one found to a PNG in the cache directory. A tap records selectedIndex and shows a
 * video ad. When the ad closes, runPendingAction opens the image viewer at that index on a copy of
 * the path list, then clears the selection.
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.pet.main.R;
import app.pet.adapter.ImageAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WallpaperFragment extends AdFragment {

    private FrameLayout adContainer;
    private RecyclerView recyclerView;
    private ImageAdapter adapter;

    private final List<String> wallpaperPaths = new ArrayList<>();

    /**
     * -1 means no pending tap.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    protected void init() {

        recyclerView = (RecyclerView) find(R.id.wallpaperRecyclerView);
        adContainer = (FrameLayout) find(R.id.ad_container);

        setupRecycler();
        loadLocalWallpapers();

        showFeedAd(adContainer);
    }

    private void setupRecycler() {

        adapter = new ImageAdapter(wallpaperPaths);

        GridLayoutManager lm = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(12);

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
    }

    private void onItemClick(BaseQuickAdapter a, View view, int position) {

        // No range check happens here; runPendingAction checks the index after the ad.
        selectedIndex = position;

        showVideoAd();
    }

    private void runPendingAction() {

        // An out-of-range index is cleared and opens nothing.
        if (selectedIndex < 0 ||
                selectedIndex >= wallpaperPaths.size()) {
            selectedIndex = -1;
            return;
        }

        openViewer(selectedIndex);
        selectedIndex = -1;
    }

    private void loadLocalWallpapers() {
        wallpaperPaths.clear();

        String pkgName = mContext.getPackageName();

        File cacheDir = new File(mContext.getCacheDir(), "local_wallpapers");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // An inclusive range, so 20 names from bztp21 to bztp40 are tried.
        for (int i = 21; i <= 40; i++) {
            String resName = "bztp" + i;
            // getIdentifier returns 0 when no mipmap has that name. Such names are skipped, so the
            // list can hold fewer than 20 entries and positions close up.
            int resId = mContext.getResources().getIdentifier(
                    resName, "mipmap", pkgName);

            if (resId != 0) {

                File cacheFile = new File(cacheDir, "bztp" + i + ".png");

                // Same rule as the keyboard cache: the image is re-encoded only when the file is
                // missing or empty.
                if (!cacheFile.exists() || cacheFile.length() == 0) {

                    try {

                        Bitmap bitmap = BitmapFactory.decodeResource(
                                mContext.getResources(), resId);

                        if (bitmap != null) {

                            try {
                                try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
                                    // compress reports a failed write (e.g. storage full) as false.
                                    if (!bitmap.compress(
                                            Bitmap.CompressFormat.PNG,
                                            100,
                                            fos
                                    )) {
                                        throw new IOException("PNG not written: " + cacheFile);
                                    }
                                    fos.flush();
                                }
                            } finally {
                                bitmap.recycle();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A partial file is removed, so it gets no tile and the next load writes it.
                        cacheFile.delete();
                    }
                }

                // A path is added whenever the file exists, so a failed first encode that left no
                // file also leaves no tile.
                if (cacheFile.exists()) {
                    wallpaperPaths.add(cacheFile.getAbsolutePath());
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void openViewer(int index) {

        e.a.a.a viewer = e.a.a.a.m();
        viewer.K(mActivity);
        viewer.O(index);
        // The viewer gets its own copy of the list, so later changes to wallpaperPaths do not
        // alter what it shows.
        viewer.N(new ArrayList<>(wallpaperPaths));
        viewer.P(true);
        viewer.Q(true);
        viewer.R(true);
        viewer.L(true);
        viewer.M("壁纸");
        viewer.S();
    }

    @Override
    protected void fragmentAdClose() {
        if (adContainer == null) return;
        // Skips the work if the views were never bound. Posting opens the viewer after the current
        // UI work finishes.
        adContainer.post(this::runPendingAction);
    }
}
