package com.fenbelix.base.ui.home;

/**
 * The delegate of the home page fragment.
 */
public class HomeDelegate {
}
