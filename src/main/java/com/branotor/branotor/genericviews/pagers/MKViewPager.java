package com.branotor.branotor.genericviews.pagers;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.genericviews.adapters.ImagePagerAdapter;
import com.branotor.branotor.genericviews.fragments.SingleImageFragment;

import java.util.ArrayList;

/**
 * A swipeable row of images, one page per image URL. The view needs an id before it is laid out,
 * because the pages are fragments placed in it.
 */
public class MKViewPager extends ViewPager {

    public MKViewPager(Context context) {
        super(context);
    }

    /**
     * Replaces the pages with one per URL. imageHeight is the height the images are loaded for.
     */
    public void initWithImageURLs(BaseFragmentActivity activity, ArrayList<String> imageURLs, int imageHeight) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The old pages go first: the adapter finds its fragments by view id and position, and
        // would otherwise show an old page again.
        ImagePagerAdapter old = (ImagePagerAdapter) getAdapter();
        setAdapter(null);
        if (old != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (SingleImageFragment page : old.getPages()) {
                // Pages never shown were never added.
                if (page.isAdded() || page.isDetached()) transaction.remove(page);
            }
            transaction.commitNowAllowingStateLoss();
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter(fragmentManager);
        adapter.initWithImageURLs(activity, imageURLs, imageHeight);
        setAdapter(adapter);
    }

    public void setCurrentPage(int page) {
        setCurrentItem(page, false);
    }

    public int getCurrentPage() {
        return getCurrentItem();
    }
}
