/*
 * Binds a list of image URL strings into cells, one image per cell, sized from the screen width at
 * bind time.
 */
package app.pet.adapter;

import android.util.DisplayMetrics;
import android.widget.ImageView;

import app.pet.ids.IdRes;
import app.pet.ids.LayoutIds;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ImageAdapter
        extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(List<String> data) {
        super(LayoutIds.imageItem, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String url) {
        ImageView img = holder.getView(IdRes.image);

        // 9:16 image of a third of the screen width.
        DisplayMetrics dm = img.getResources().getDisplayMetrics();
        // On a 1080-pixel-wide screen this is 360, giving a height of 360 * 16 / 9 = 640; the int
        // cast truncates any fraction.
        int width = dm.widthPixels / 3;

        com.bumptech.glide.Glide.with(img)
                .load(url)
                .override(width, (int) (width * 16f / 9f))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(img);
    }
}
