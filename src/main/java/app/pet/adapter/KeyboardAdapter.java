/*
 * Binds KeyboardModel items into cells showing the name, a use count and a preview image loaded
 * from item.url, with a placeholder. Taps on the row container reach OnKeyboardClickListener with
 * the item and its current adapter position.
 */
package app.pet.adapter;

import android.util.DisplayMetrics;
import android.widget.ImageView;

import app.pet.ids.IdRes;
import app.pet.ids.KeyboardImageRes;
import app.pet.ids.LayoutIds;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import mobile.pet.qt.model.KeyboardModel;

public class KeyboardAdapter extends BaseQuickAdapter<KeyboardModel, BaseViewHolder> {

    private OnKeyboardClickListener listener;

    public KeyboardAdapter(List<KeyboardModel> data) {
        super(LayoutIds.keyboardItem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyboardModel item) {
        helper.setText(IdRes.name, item.name);
        helper.setText(IdRes.useCount, item.useCount + "人用过");

        ImageView img = helper.getView(IdRes.image);

        // Unlike PetAdapter, this recomputes the width on every bind. On a 1080-pixel-wide screen
        // the width is 540 and the height is 540 * 3 / 4 = 405.
        DisplayMetrics dm = img.getResources().getDisplayMetrics();
        int width = dm.widthPixels / 2;

        // 4:3 preview of half the screen width, with a placeholder while loading and on error.
        com.bumptech.glide.Glide.with(img)
                .load(item.url)
                .placeholder(KeyboardImageRes.placeholder)
                .error(KeyboardImageRes.placeholder)
                .override(width, (int) (width * 3f / 4f))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(img);


        helper.getView(IdRes.container).setOnClickListener(v -> {
            if (listener != null) {
                listener.onKeyboardClick(item, helper.getAdapterPosition());
            }
        });
    }

    public interface OnKeyboardClickListener {
        void onKeyboardClick(KeyboardModel item, int position);
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null makes clicks do
     * nothing.
     */
    public void setOnDownloadClickListener(OnKeyboardClickListener listener) {
        this.listener = listener;
    }
}
