/*
 * Declares a class in the goods view package that has no fields or methods.
 */
package com.lz.lswbuyer.ui.view.goods;

public class BuyDialog
{
}
