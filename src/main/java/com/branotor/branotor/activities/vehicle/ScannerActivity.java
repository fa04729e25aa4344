/*
 * Full-screen barcode scanner that hands the scanned value back to the activity that launched it.
 * Header and footer are empty with zero height, ScannerFragment fills the content, and this
 * activity acts as the fragment's barcode delegate.
 */
package com.branotor.branotor.activities.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.branotor.branotor.common.Assets;
import com.branotor.branotor.genericviews.activities.application.Navigation;
import com.branotor.branotor.genericviews.activities.fragmentcontainer.HeaderFooterActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;
import com.branotor.branotor.genericviews.fragments.ScannerFragment;

public class ScannerActivity extends HeaderFooterActivity<EmptyFragment, ScannerFragment, EmptyFragment> implements ScannerFragment.BarcodeDelegate {
    public ScannerActivity() {}

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. contentFragment is the scanner created in createViews, so
        // its camera is released when the screen is destroyed.
        contentFragment.releaseCamera();
    }
    @Override
    protected int footerHeight() {
        return 0;
    }
    @Override
    protected int headerHeight() {
        return 0;
    }
    protected void createViews() {
        footerFragment = BaseFragment.newInstance(EmptyFragment.class, this);
        headerFragment = BaseFragment.newInstance(EmptyFragment.class, this);
        contentFragment = BaseFragment.newInstance(ScannerFragment.class, this);
        contentFragment.setDelegate(this);
        contentFragment.getOverlay().setImageDrawable(Assets.Overlay_Icon());
        // Closing finishes without setResult, so the caller receives RESULT_CANCELED and no data.
        contentFragment.getCloseButton().setOnClickListener((view)->{
            finish();
        });
    }
    /**
     * The scanned text travels as the result Intent's data URI, built by Uri.parse, together with
     * RESULT_OK.
     */
    public void didScanBarcode(String barcode) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(barcode));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    public Navigation.TRANSITION_ANIMATION exitAnimation() {
        return Navigation.TRANSITION_ANIMATION.FADE;
    }
}
