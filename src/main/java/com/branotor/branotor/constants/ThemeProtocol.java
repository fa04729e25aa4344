/*
 * Declares the navigation-bar colors every theme supplies. AppTheme leaves both to its concrete
 * subclasses.
 */
package com.branotor.branotor.constants;

public interface ThemeProtocol {

    int navbarBackgroundColor();

    int navbarTintColor();
}
