package com.branotor.branotor.genericviews.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.branotor.branotor.genericviews.activities.fragmentcontainer.BaseFragmentActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.SingleImageFragment;

import java.util.ArrayList;

/**
 * Pager adapter whose pages are the SingleImageFragment instances held in pages; getItem and
 * getCount read straight from that list.
 */
public class ImagePagerAdapter extends FragmentPagerAdapter {
    protected ArrayList<SingleImageFragment> pages = new ArrayList<>();

    /**
     * Constructor
     *
     * @param fm
     */
    public ImagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Init with image names
     *
     * @param context
     * @param objects
     * @param placeholderLocation
     */
    public void initWithImageNames(Context context, ArrayList<Integer> objects, int placeholderLocation) {
    }

    /**
     * Init with Image count
     *
     * @param context
     * @param count
     * @param placeholderLocation
     */
    public void initWithImageCount(Context context, Integer count, int placeholderLocation) {
    }

    /**
     * Init with image urls
     *
     * @param context
     * @param imageURLs
     * @param placeholderLocation
     */
    public void initWithImageURLs(BaseFragmentActivity context, ArrayList<String> imageURLs, int placeholderLocation) {
        // Pages are appended to whatever the list already holds, so a second call adds another set
        // after the first. An empty list adds no pages.
        for (String imageURL : imageURLs) {
            SingleImageFragment page = BaseFragment.newInstance(SingleImageFragment.class, context);
            page.setImageURL(imageURL, placeholderLocation);
            pages.add(page);
        }
    }

    /**
     * Get item
     *
     * @param i
     */
    @Override
    public Fragment getItem(int i) {
        // i must be in 0..getCount()-1, or ArrayList.get throws IndexOutOfBoundsException.
        return this.pages.get(i);
    }

    /**
     * Get the count
     */
    @Override
    public int getCount() {
        return this.pages.size();
    }

    /**
     * Get the pages in the adapter
     */
    public ArrayList<SingleImageFragment> getPages() {
        // Returns the adapter's own list, so changes to it show up in getItem and getCount.
        return this.pages;
    }
}
