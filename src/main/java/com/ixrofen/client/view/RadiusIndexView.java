/*
 * A plain View subclass whose three constructors only pass their arguments on to View, so it
 * measures and draws exactly as a View does.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RadiusIndexView extends View {

    public RadiusIndexView(Context context) {
        super(context);
    }

    public RadiusIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
