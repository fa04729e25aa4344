package com.branotor.branotor.genericviews.activities.application.viewarchitecture.tableview;

import android.util.Size;
import android.view.ViewGroup;

import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UILabel;
import com.branotor.branotor.genericviews.activities.application.viewarchitecture.uiview.UIView;
import com.branotor.branotor.utility.EdgeInsets;

/**
 * A cell whose subviews go into contentView, which fills it and exists from construction on. By
 * default it shows titleLabel; subclasses replace initView, loadView and constraintLayout with
 * their own.
 */
public class UITableViewCell extends UIView {

    protected UIView contentView = new UIView();
    public UILabel titleLabel;

    public UITableViewCell() {
        addSubView(contentView);
        constraintSidesForView(contentView, new EdgeInsets());
        applyConstraints();
    }

    @Override
    public void initView() {
        super.initView();
        titleLabel = new UILabel();
    }

    @Override
    public void loadView() {
        super.loadView();
        contentView.addSubView(titleLabel);
    }

    @Override
    public void constraintLayout() {
        super.constraintLayout();
        contentView.constraintSidesForView(titleLabel, new EdgeInsets());
        contentView.applyConstraints();
    }

    /**
     * Full width, one row high.
     */
    public Size estimatedSize() {
        return new Size(ViewGroup.LayoutParams.MATCH_PARENT, Constants.Dimen_44());
    }
}
