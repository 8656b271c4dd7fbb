// Stand-in for the filter pack of the image-filters library (com.zomato.photofilters, not served
// by Maven). Its own set of colour-matrix filters, each really changing the pixels.
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.ColorMatrix;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

public final class FilterPack {
    private FilterPack() {}

    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter("Mono").add(saturation(0f)));
        filters.add(new Filter("Sepia").add(saturation(0f)).add(scale(1.07f, 0.74f, 0.43f, 0f)));
        filters.add(new Filter("Vivid").add(saturation(1.6f)).add(contrast(1.15f)));
        filters.add(new Filter("Warm").add(scale(1.1f, 1f, 0.85f, 8f)));
        filters.add(new Filter("Cool").add(scale(0.85f, 1f, 1.12f, 0f)));
        filters.add(new Filter("Fade").add(saturation(0.7f)).add(contrast(0.8f)));
        filters.add(new Filter("Bright").add(scale(1f, 1f, 1f, 30f)));
        filters.add(new Filter("Noir").add(saturation(0f)).add(contrast(1.5f)));
        filters.add(new Filter("Invert").add(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0})));
        return filters;
    }

    private static ColorMatrix saturation(float value) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(value);
        return m;
    }

    // Multiplies each channel and adds an offset to all three.
    private static ColorMatrix scale(float r, float g, float b, float offset) {
        return new ColorMatrix(new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset, 0, 0, 0, 1, 0});
    }

    // Stretches the channels away from (or towards) mid-grey.
    private static ColorMatrix contrast(float c) {
        float t = 128f * (1f - c);
        return new ColorMatrix(new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0});
    }
}
