/*
 * Holds three identical tables, each indexed by a CardViewStyle ordinal, giving 1 for COMPACT, 2
 * for FLAT, 3 for MATERIAL, 4 for ELEGANT and 5 for MODERN. A switch looks up
 * table[style.ordinal()] and branches on that number, so its case labels stay fixed even if the
 * enum constants are reordered.
 */
package com.dalsano.photos.gallery.adapters;

import com.dalsano.photos.gallery.models.CardViewStyle;

// Ordinal lookup tables used by switches over CardViewStyle
public final class CardStyleMapping {
    /**
     * Sized by values().length, so every constant gets a slot; a constant not assigned below keeps
     * 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle = new int[CardViewStyle.values().length];
    public static final int[] $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$;
    public static final int[] $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$$;

    static {
        // All three tables are filled in this one static initializer, so they are complete before
        // any switch reads them. Adding a CardViewStyle constant needs a line in each table.
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle[CardViewStyle.COMPACT.ordinal()] = 1;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle[CardViewStyle.FLAT.ordinal()] = 2;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle[CardViewStyle.MATERIAL.ordinal()] = 3;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle[CardViewStyle.ELEGANT.ordinal()] = 4;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle[CardViewStyle.MODERN.ordinal()] = 5;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$ = new int[CardViewStyle.values().length];
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$[CardViewStyle.COMPACT.ordinal()] = 1;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$[CardViewStyle.FLAT.ordinal()] = 2;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$[CardViewStyle.MATERIAL.ordinal()] = 3;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$[CardViewStyle.ELEGANT.ordinal()] = 4;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$[CardViewStyle.MODERN.ordinal()] = 5;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$$ = new int[CardViewStyle.values().length];
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$$[CardViewStyle.COMPACT.ordinal()] = 1;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$$[CardViewStyle.FLAT.ordinal()] = 2;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$$[CardViewStyle.MATERIAL.ordinal()] = 3;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$$[CardViewStyle.ELEGANT.ordinal()] = 4;
        $SwitchMap$com$memoria$photos$gallery$models$CardViewStyle$$[CardViewStyle.MODERN.ordinal()] = 5;
    }
}
