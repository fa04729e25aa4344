/*
 * Base row view for list adapters: a ConstraintLayout whose subclass builds its content in init,
 * plus a nested Views type that creates or receives a content layout and fills it with subviews.
 * The adapter calls constructLayout with the parent before the row is bound.
 */
package com.branotor.branotor.genericviews.activities.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListCell<L extends ListCell.Views> extends ConstraintLayout {

    protected ConstraintSet set;
    protected L views;

    public ListCell(Context context) {
        super(context);
        // init runs inside this constructor, before subclass field initializers, so it must not
        // depend on them.
        init(context);
    }

    protected abstract void init(Context context);

    protected void constructLayout(ViewGroup parent) {
        this.set = new ConstraintSet();

        // RecyclerView layout params give each row full width and a height that wraps its content.
        this.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        parent.setClipChildren(true);
        this.setPadding(0, 0, 0, 0);
    }

    //MARK:- Helper functions

    public L getViews() {
        return this.views;
    }

    public abstract static class Views<T> {

        protected ConstraintLayout contentView;

        public Views(Context context) {
            // createCell runs first so constructSubViews has a content view to fill.
            this.createCell(context);
            this.constructSubViews(context);
        }

        public Views(Context context, ConstraintLayout contentView) {
            this.contentView = contentView;
            this.constructSubViews(context);
        }

        protected abstract void constructSubViews(Context context);

        protected void createCell(Context context) {
            this.contentView = new ConstraintLayout(context);
        }

        public ConstraintLayout getContentView() {
            return this.contentView;
        }

        public void bindData(T data) {
        }
    }
}
