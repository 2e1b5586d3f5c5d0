/*
 * Stand-in for an image-preview library that no registry here serves. m() gives its one instance;
 * K, O, N and M set the activity, the first image's index, the images (paths or URLs) and the
 * folder under Pictures that downloads go to. P, Q, R and L take the library's display options,
 * which this plain viewer does not offer. S shows the images full screen, one page each, starting
 * at the index; a swipe moves between them and Back closes the viewer.
 */
package e.a.a;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

public class a {
    private static final a INSTANCE = new a();

    private Activity activity;
    private int index;
    private List<String> images;
    private String folderName;

    public static a m() {
        return INSTANCE;
    }

    public a K(Activity activity) {
        this.activity = activity;
        return this;
    }

    public a O(int index) {
        this.index = index;
        return this;
    }

    public a N(List<String> images) {
        this.images = images;
        return this;
    }

    public a M(String folderName) {
        this.folderName = folderName;
        return this;
    }

    public String getFolderName() {
        return folderName;
    }

    public a P(boolean on) {
        return this;
    }

    public a Q(boolean on) {
        return this;
    }

    public a R(boolean on) {
        return this;
    }

    public a L(boolean on) {
        return this;
    }

    public void S() {
        List<String> shown = images;
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                Glide.with(page).load(shown.get(position)).into(page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(index);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager);
        dialog.show();
    }
}
