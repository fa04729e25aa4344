/*
 * Lets a host receive section-button presses and requests to show a URL in a web view.
 */
package com.branotor.branotor.activities.generic;

public interface ActionDelegate
{
	void sectionButtonPressed(Integer index);
	void openWebViewWithURL(String urlString);
}
