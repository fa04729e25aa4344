package com.branotor.branotor.genericviews.activities.application.viewarchitecture.containers;

/**
 * Marks the two sides of a header/footer container: the container view controller and the child
 * view controller it hosts between header and footer.
 */
public interface HeaderFooterVCProtocol {

    interface Container {
    }

    interface Child {
    }
}
