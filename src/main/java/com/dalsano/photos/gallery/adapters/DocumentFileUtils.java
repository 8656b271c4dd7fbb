/*
 * ArrayAdapter inflates or recycles each row from the given layout resource, and tint then
 * restyles the returned view in place, for the closed spinner and for the open list alike. Because
 * tint runs on every call, a recycled row has its colours set again rather than keeping old ones.
 */
package com.dalsano.photos.gallery.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Spinner adapter of TintedSpinner: every row, open or closed, gets the text colour, the
 * background colour and the horizontal padding of the spinner.
 */
public final class DocumentFileUtils extends ArrayAdapter<Object> {
    private final int textColor;
    private final int backgroundColor;
    private final int padding;

    public DocumentFileUtils(Context context, int resource, Object[] items, int textColor, int backgroundColor, int padding) {
        super(context, resource, items);
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.padding = padding;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return tint(super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return tint(super.getDropDownView(position, convertView, parent));
    }

    private View tint(View view) {
        view.setBackgroundColor(backgroundColor);
        // Only the left and right padding are replaced; top and bottom keep the values from the
        // row layout.
        view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
        // A row whose root is not a TextView keeps its own text colour.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        }
        return view;
    }
}
