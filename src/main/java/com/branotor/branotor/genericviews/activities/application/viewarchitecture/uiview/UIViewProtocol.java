/*
 * Declares five no-argument view lifecycle callbacks; the interface itself imposes no call order.
 */
package com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview;

public interface UIViewProtocol {
    public void initView();
    public void constraintLayout();
    public void viewDidLoad();
    public void loadView();
    public void unLoadView();

}
