/*
 * Shows a two-column grid of pets from HomePet.createAll() and filters it with three tabs: all,
 * all in reverse order, or favourites only. Favourite toggles are stored through FavoritePets.
 * allPets is the master copy, and visiblePets is the list handed to the adapter, which is rebuilt
 * in place on every change. filterMode drives the tab styles, the list contents, the indicator
 * position and the empty view. Tapping a pet saves it in selectedPet and shows a video ad. When
 * the ad closes, fragmentAdClose posts a request for the overlay permission and then starts
 * PetFloatService for that pet.
 */
package mobile.pet.qt.fragment;

import android.Manifest;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import application.base.common.ad.AdFragment;
import application.base.common.permissions.MyPermissionsUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.pet.main.R;
import app.pet.adapter.PetAdapter;
import app.pet.favorite.FavoritePets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mobile.pet.qt.model.HomePet;
import mobile.pet.qt.service.PetFloatService;

public class HomeFragment extends AdFragment {

    private RecyclerView recyclerView;
    private FrameLayout adContainer;

    private PetAdapter adapter;

    /**
     * Filled once in init and never filtered itself; refreshList only copies from it into
     * visiblePets.
     */
    private final List<HomePet> allPets = new ArrayList<>();

    /**
     * The same final instance given to PetAdapter in setupRecycler, so refreshList clears and
     * refills it instead of replacing it.
     */
    private final List<HomePet> visiblePets = new ArrayList<>();

    /**
     * The pet tapped before the video ad. It is read and cleared in
     * requestOverlayPermissionAndLaunch after the ad closes; null means nothing is pending.
     */
    private HomePet selectedPet;

    private TextView tabDefault;
    private TextView tabNewest;
    private TextView tabFavorites;
    private TextView emptyView;
    private View indicator;

    /**
     * 0 shows all pets in creation order, 1 shows all pets reversed, 2 shows favourites only. Any
     * other value takes the default branch in refreshList and moves the indicator to the default
     * tab.
     */
    private int filterMode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {

        recyclerView   = (RecyclerView) find(R.id.fireRecyclerView);
        adContainer    = (FrameLayout) find(R.id.ad_container);
        tabDefault     = (TextView) find(R.id.tab_default);
        tabNewest      = (TextView) find(R.id.tab_newest);
        tabFavorites   = (TextView) find(R.id.tab_favorites);
        emptyView      = (TextView) find(R.id.empty_view);
        indicator      = find(R.id.indicator);

        // Clearing first keeps a repeated init from duplicating entries.
        allPets.clear();
        allPets.addAll(HomePet.createAll());

        // setupRecycler must run first, because refreshList calls adapter.notifyDataSetChanged and
        // updateFavoriteSet uses the adapter.
        setupRecycler();
        bindTabClicks();
        refreshList();

        showFeedAd(adContainer);

        // Posted because tab widths and offsets read as zero until layout has run; the post
        // measures them afterwards.
        tabDefault.post(this::updateIndicatorPosition);
    }

    private void setupRecycler() {
        adapter = new PetAdapter(visiblePets);

        GridLayoutManager lm = new GridLayoutManager(mContext, 2);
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
                onPetItemClick(a, view, position));

        adapter.setOnFavClickListener((pet, position) ->
                onFavoriteToggle(pet, position));
    }

    private void bindTabClicks() {
        tabDefault.setOnClickListener(v -> onAllTabClick(v));
        tabNewest.setOnClickListener(v -> onRecentTabClick(v));
        tabFavorites.setOnClickListener(v -> onFavoritesTabClick(v));
    }

    private void onPetItemClick(
            BaseQuickAdapter a, View view, int position) {
        // Ignores a negative or stale position so get() cannot throw.
        if (position < 0 || position >= visiblePets.size()) return;
        selectedPet = visiblePets.get(position);
        // The launch waits until the ad closes; see fragmentAdClose.
        showVideoAd();
    }

    private void onFavoriteToggle(HomePet pet, int position) {
        toggleFavorite(pet);
    }

    private void onAllTabClick(View v) {
        setFilterMode(0);
    }

    private void onRecentTabClick(View v) {
        setFilterMode(1);
    }

    private void onFavoritesTabClick(View v) {
        setFilterMode(2);
    }

    private void setFilterMode(int mode) {
        // Clicking the tab that is already selected skips the rebuild.
        if (filterMode == mode) return;

        filterMode = mode;

        updateTabStyles();

        refreshList();

        tabDefault.post(this::updateIndicatorPosition);
    }

    private void updateTabStyles() {
        updateTabStyle(tabDefault, filterMode == 0);
        updateTabStyle(tabNewest, filterMode == 1);
        updateTabStyle(tabFavorites, filterMode == 2);
    }

    private void updateTabStyle(TextView tv, boolean selected) {
        tv.setTextColor(androidx.core.content.ContextCompat.getColor(mContext,
                selected ? R.color.white : R.color.gray));
        tv.setTypeface(null, selected
                ? Typeface.BOLD : Typeface.NORMAL);
    }

    private void updateIndicatorPosition() {
        TextView target;
        if      (filterMode == 1) target = tabNewest;
        else if (filterMode == 2) target = tabFavorites;
        else                     target = tabDefault;

        // getLeft is relative to the tab's parent, so the parent's own left is added. For example,
        // tab left 200, tab width 120, indicator width 40 and parent left 16 give 200 + 40 + 16 =
        // 256, which centres the indicator under the tab.
        float left = target.getLeft()
                + (target.getWidth() - indicator.getWidth()) / 2f
                + ((View) target.getParent()).getLeft();
        indicator.setTranslationX(left);
    }

    private void refreshList() {
        visiblePets.clear();

        switch (filterMode) {
            case 1:
                visiblePets.addAll(allPets);
                // Only the copy is reversed; allPets keeps its order.
                Collections.reverse(visiblePets);
                break;
            case 2:
                // Favourite ids are stored as strings, so each pet id goes through String.valueOf.
                // Results follow allPets order, not the order in which pets were favourited.
                Set<String> sfIds = FavoritePets.getFavIds(mContext);
                for (HomePet pet : allPets) {
                    if (sfIds.contains(String.valueOf(pet.id))) {
                        visiblePets.add(pet);
                    }
                }
                break;
            default:
                visiblePets.addAll(allPets);
        }

        // Favourite markers are refreshed on every rebuild, whatever the filter.
        updateFavoriteSet();

        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void toggleFavorite(HomePet pet) {
        boolean nowFav =
                FavoritePets.toggleFav(mContext, pet.id);

        Toast.makeText(mContext,
                nowFav ? "已收藏「" + pet.name + "」"
                        : "已取消收藏「" + pet.name + "」",
                Toast.LENGTH_SHORT).show();

        // In the favourites tab, an unfavourited pet must vanish, so the whole list is rebuilt.
        // Other tabs keep their list and only refresh the markers.
        if (filterMode == 2) {
            refreshList();
        } else {
            updateFavoriteSet();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns the stored string ids into ints for the adapter and drops entries that do not parse.
     */
    private void updateFavoriteSet() {
        Set<String> sfIds = FavoritePets.getFavIds(mContext);
        Set<Integer> favIdsInt = new HashSet<>();
        for (String idStr : sfIds) {
            try {
                favIdsInt.add(Integer.parseInt(idStr));
            } catch (NumberFormatException ignored) {
                // 非数字 id 静默跳过
            }
        }
        adapter.updateSelectedIds(favIdsInt);
    }

    private void updateEmptyState() {
        // The empty view can appear only in the favourites tab. INVISIBLE keeps the grid's layout
        // space while it is hidden.
        boolean empty = filterMode == 2
                && visiblePets.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(
                empty ? View.INVISIBLE : View.VISIBLE);
    }

    private void summonPetToDesktop(HomePet pet) {
        PetFloatService.start(
                mContext, pet.imageRes, pet.name);
        Toast.makeText(mContext,
                "已召唤「" + pet.name + "」到桌面，点击可关闭",
                Toast.LENGTH_SHORT).show();
    }

    private void launchPet(HomePet pet) {
        summonPetToDesktop(pet);
    }

    private void requestOverlayPermissionAndLaunch() {
        HomePet pet = selectedPet;
        // Returns when no pet was tapped before the ad closed.
        if (pet == null) return;

        // The callback captures the local pet, so clearing selectedPet right afterwards does not
        // affect a launch that runs later.
        MyPermissionsUtils.requestPermissions(mActivity,
                getString(R.string.rationale_message_float_window),
                () -> launchPet(pet),
                Manifest.permission.SYSTEM_ALERT_WINDOW);
        selectedPet = null;
    }

    @Override
    protected void fragmentAdClose() {
        // Skips the work if the views were never bound. Posting runs the launch after the current
        // UI work finishes.
        if (adContainer == null) return;
        adContainer.post(this::requestOverlayPermissionAndLaunch);
    }
}
