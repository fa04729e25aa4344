/*
 * Collapsing-sections screen that creates a PBECollapsingTableViewController, registers itself as
 * that controller's action delegate, and shows the list in a RecyclerViewFragment with an
 * EmptyFragment footer. URLs open in a single-top WebViewActivity. Section data is read back
 * through the controller's adapter and its section constructor.
 */
package com.branotor.branotor.activities.generic;

import android.os.Bundle;

import com.branotor.branotor.datamanagement.tablesectionconstructors.SectionController;
import com.branotor.branotor.genericviews.WebViewActivity;
import com.branotor.branotor.genericviews.activities.list.RecyclerViewFragment;
import com.branotor.branotor.genericviews.activities.tableview.collapsing.CollapsingSectionsActivity;
import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.genericviews.fragments.EmptyFragment;

import java.util.ArrayList;

public class PBECollapsingSectionsActivity
<
	N extends BaseFragment,
	F extends BaseFragment,
	A extends PBECollapsingTableViewAdapter,
	P extends PBECollapsingTableViewController<A>
>
extends CollapsingSectionsActivity<N, RecyclerViewFragment, F, A, P>
implements ActionDelegate
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	protected void createViewController(){viewController = (P) new PBECollapsingTableViewController<A>();}
	
	protected void setViewControllerDelegate()
	{
		// Registers this activity after the parent's delegate setup, so the controller's
		// sectionComponentPressed reaches sectionButtonPressed here.
		super.setViewControllerDelegate();
		((PBECollapsingTableViewController)viewController).setActionDelegate(this);
	}
	
	protected void createViews()
	{
		super.createViews();
		
		this.contentFragment = BaseFragment.newInstance(RecyclerViewFragment.class, this);
		this.footerFragment = (F)BaseFragment.newInstance(EmptyFragment.class, this);
	}
	
	public void openWebViewWithURL(String urlString)
	{
		this.presentSinlgeTopActivityWithExtra(WebViewActivity.class, "URL_EXTRA_KEY", urlString);
	}
	
	/**
	 * Follows controller, adapter, constructor and section controller to the SectionObject list; a
	 * null at any link throws NullPointerException.
	 */
	protected ArrayList<SectionController.SectionObject> sections(){return ((SectionController)((PBECollapsingTableViewAdapter)((PBECollapsingTableViewController)viewController).getListAdapter()).constructor.getController()).sections;}
	
	/**
	 * Does nothing here; a subclass overrides it to act on the pressed section index.
	 */
	public void sectionButtonPressed(Integer section)
	{
	}
}
