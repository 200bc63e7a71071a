package app.ads;

/**
 * Ordinal lookup tables for switches over {@link AdFormat}.
 */
public final
class AdTypeSwitchMap {
    /**
     * Each table is indexed by AdFormat.ordinal() and sized from values(), so adding a constant
     * cannot overrun it. A constant that is never assigned reads 0, which matches no case.
     */
    public static final int[] $SwitchMap$app$ads$model$AdType = new int[AdFormat.values().length];
    public static final int[] $SwitchMap$app$ads$model$AdType$;
    public static final int[] $SwitchMap$app$ads$model$AdType$$;
    public static final int[] $SwitchMap$app$ads$model$AdType$$$;

    static {
        $SwitchMap$app$ads$model$AdType[AdFormat.BANNER.ordinal()] = 1;
        $SwitchMap$app$ads$model$AdType[AdFormat.INTER.ordinal()] = 2;
        $SwitchMap$app$ads$model$AdType[AdFormat.REWARDED.ordinal()] = 3;
        $SwitchMap$app$ads$model$AdType$ = new int[AdFormat.values().length];
        $SwitchMap$app$ads$model$AdType$[AdFormat.BANNER.ordinal()] = 1;
        $SwitchMap$app$ads$model$AdType$[AdFormat.INTER.ordinal()] = 2;
        $SwitchMap$app$ads$model$AdType$[AdFormat.REWARDED.ordinal()] = 3;
        $SwitchMap$app$ads$model$AdType$$ = new int[AdFormat.values().length];
        $SwitchMap$app$ads$model$AdType$$[AdFormat.BANNER.ordinal()] = 1;
        $SwitchMap$app$ads$model$AdType$$[AdFormat.INTER.ordinal()] = 2;
        $SwitchMap$app$ads$model$AdType$$[AdFormat.REWARDED.ordinal()] = 3;
        $SwitchMap$app$ads$model$AdType$$$ = new int[AdFormat.values().length];
        // Only this table gives NATIVE a number; the other three leave it at 0. Numbering also
        // differs here, with BANNER at 4 rather than 1.
        $SwitchMap$app$ads$model$AdType$$$[AdFormat.NATIVE.ordinal()] = 1;
        $SwitchMap$app$ads$model$AdType$$$[AdFormat.INTER.ordinal()] = 2;
        $SwitchMap$app$ads$model$AdType$$$[AdFormat.REWARDED.ordinal()] = 3;
        $SwitchMap$app$ads$model$AdType$$$[AdFormat.BANNER.ordinal()] = 4;
    }
}
