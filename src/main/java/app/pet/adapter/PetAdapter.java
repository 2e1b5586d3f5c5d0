/*
 * Binds HomePet items into list rows: text fields, an image sized from the screen width, and a
 * favorite icon whose state comes from a set of selected ids. The owner pushes the current
 * favorite ids through updateSelectedIds. Icon taps reach OnFavClickListener with the item and its
 * adapter position, so toggling and saving favorites happen outside this adapter.
 */
package app.pet.adapter;

import android.util.DisplayMetrics;
import android.widget.ImageView;

import app.pet.ids.DrawableIds;
import app.pet.ids.IdRes;
import app.pet.ids.LayoutIds;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mobile.pet.qt.model.HomePet;

public class PetAdapter
        extends BaseQuickAdapter<HomePet, BaseViewHolder> {

    /**
     * Checked against item.id on each bind. Replacing its contents does not rebind rows, so
     * visible icons change only after the caller refreshes the list.
     */
    private final Set<Integer> selectedIds = new HashSet<>();
    /**
     * Zero until the first bind. For example, a 1080-pixel-wide screen gives 540, which every
     * later row reuses.
     */
    private int imageWidth;

    private OnFavClickListener listener;

    public PetAdapter(List<HomePet> data) {
        super(LayoutIds.petItem, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomePet item) {
        holder.setText(IdRes.name, item.name);
        holder.setText(IdRes.type, item.type);
        holder.setText(IdRes.favor, "♥ 好感度 " + item.favor);
        holder.setText(IdRes.people, item.people + "人");

        ImageView imageView = holder.getView(IdRes.petImage);

        // Square images of half the screen width, measured once.
        if (imageWidth <= 0) {
            DisplayMetrics dm = imageView.getResources().getDisplayMetrics();
            imageWidth = dm.widthPixels / 2;
        }

        com.bumptech.glide.Glide.with(imageView).load(item.imageRes).override(imageWidth, imageWidth).centerInside().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().into(imageView);

        ImageView favView = holder.getView(IdRes.fav);
        favView.setImageResource(selectedIds.contains(item.id) ? DrawableIds.favOn : DrawableIds.favOff);

        favView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time rather than captured at bind, so it stays
                // current after rows move.
                listener.onFavClick(item, holder.getAdapterPosition());
            }
        });
    }

    public void updateSelectedIds(Set<Integer> ids) {
        selectedIds.clear();
        if (ids != null) {
            selectedIds.addAll(ids);
        }
    }

    public interface OnFavClickListener {
        void onFavClick(HomePet pet, int position);
    }

    public void setOnFavClickListener(OnFavClickListener listener) {
        this.listener = listener;
    }
}
