/*
 * Declares an AiFabaseFragment subclass that adds no fields or methods.
 */
package com.ixrofen.client.ui;

import com.ixrofen.client.base.AiFabaseFragment;

public class MainFragment extends AiFabaseFragment {

}
