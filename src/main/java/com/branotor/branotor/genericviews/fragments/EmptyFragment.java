/*
 * A BaseFragment with no views of its own; it shows only the empty layout the base class creates.
 */
package com.branotor.branotor.genericviews.fragments;

public class EmptyFragment extends BaseFragment {
}
