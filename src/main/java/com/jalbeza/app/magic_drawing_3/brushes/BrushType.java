/*
 * Names every brush the painter knows, as one enum whose constants have no fields or behaviour of
 * their own. The groups are told apart only by name and position: plain, eraser, shiny, glitter
 * and chalk brushes, then the random pickers, then the animated stamps. In the launcher's size
 * dialog only two constants are singled out: Eraser_Brush and Plain_Brush.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

/**
 * Every brush the painter knows. Saved projects and the data/*.json menus store these by name,
 * so the names must not change.
 */
public enum BrushType {

    // Plain brush and the markers that wrap its runs.
    Plain_Brush, Plain_Brush_Begin, Plain_Brush_End,
    /**
     * The launcher's size dialog gives this constant the sizes 0.5, 0.75 and 1.0.
     */
    Eraser_Brush,
    Glow, DiamondBrush,
    Golden_Brush, Golden_Brush2, Silver_Brush,
    /**
     * Glitter brushes differ only by the colour in their names.
     */
    Glitter_Red, Glitter_Blue, Glitter_Gold, Glitter_Green, Glitter_Pink,
    Glitter_Silver, Glitter_Turkus, Glitter_Violet,
    /**
     * One plain Chalk plus seven colours.
     */
    Chalk, Chalk_Blue, Chalk_Green, Chalk_Orange, Chalk_Pink, Chalk_Purple, Chalk_Red, Chalk_Yellow,
    // Each stroke stamp picks one of its animated brushes.
    Random_Flowers_1, Random_Flowers_2, Random_Crystal, Random_Pearls,
    Random_Butterflies, Random_Stars, Random_Fireworks, Random_Hearts, Random_Diamonds,
    /**
     * Placed just before the AnimatedBrush_ group, but named with neither prefix.
     */
    Animated_Diamond_Brush,
    // Animated stamps.
    AnimatedBrush_AmberHeart, AnimatedBrush_BlueCrystal, AnimatedBrush_BlueDiamond,
    AnimatedBrush_BlueFireWork, AnimatedBrush_BlueHeart, AnimatedBrush_BlueHeart2,
    AnimatedBrush_BlueSparkle, AnimatedBrush_BrownCrystal, AnimatedBrush_Butterfly1,
    AnimatedBrush_Butterfly2, AnimatedBrush_Butterfly3, AnimatedBrush_Butterfly4,
    AnimatedBrush_DarkBlueDiamondHeart, AnimatedBrush_DarkBlueHeart2, AnimatedBrush_DarkBluePearl,
    AnimatedBrush_DarkGreenPearl, AnimatedBrush_DarkRedPearl, AnimatedBrush_Diamond,
    AnimatedBrush_DiamondBlueStar, AnimatedBrush_DiamondDarkBlueStar, AnimatedBrush_DiamondEmerald,
    AnimatedBrush_DiamondFlower1, AnimatedBrush_DiamondFlower2, AnimatedBrush_DiamondFlower3,
    AnimatedBrush_DiamondGreenStar, AnimatedBrush_DiamondPink, AnimatedBrush_DiamondPinkHeart,
    AnimatedBrush_DiamondPinkStar, AnimatedBrush_DiamondRedHeart, AnimatedBrush_DiamondRedStar,
    AnimatedBrush_DiamondStar1, AnimatedBrush_DiamondStar2, AnimatedBrush_DiamondYellowStar,
    AnimatedBrush_Fire1, AnimatedBrush_Fire2, AnimatedBrush_FireworkGreen,
    AnimatedBrush_FireworkPink, AnimatedBrush_FireworkRed, AnimatedBrush_FireworkYellow,
    AnimatedBrush_Flower1, AnimatedBrush_Flower2, AnimatedBrush_Flower3, AnimatedBrush_Flower4,
    AnimatedBrush_Flower5, AnimatedBrush_Flower6, AnimatedBrush_Flower7,
    AnimatedBrush_GlitterBlueHeart, AnimatedBrush_GlitterDarkBlueHeart,
    AnimatedBrush_GlitterGoldenHeart, AnimatedBrush_GlitterGreenHeart,
    AnimatedBrush_GlitterPinkHeart, AnimatedBrush_GlitterRedHeart, AnimatedBrush_GlitterVioletHeart,
    AnimatedBrush_GoldenHeart, AnimatedBrush_GreenCrystal, AnimatedBrush_GreenHeart,
    AnimatedBrush_GreenSparkle, AnimatedBrush_Jewel, AnimatedBrush_LightBluePearl,
    AnimatedBrush_LightGreenPearl, AnimatedBrush_LightRedPearl, AnimatedBrush_OrangeHeart,
    AnimatedBrush_PinkCrystal, AnimatedBrush_PinkHeart, AnimatedBrush_PinkPearl,
    AnimatedBrush_PinkSparkle, AnimatedBrush_PurpleHeart, AnimatedBrush_RainbowCrystal,
    AnimatedBrush_RainbowDiamond, AnimatedBrush_RainbowHeart, AnimatedBrush_RedCrystal,
    AnimatedBrush_RedHeart, AnimatedBrush_RedSparkle, AnimatedBrush_Ruby, AnimatedBrush_Shell1,
    AnimatedBrush_Shell2, AnimatedBrush_Shell3, AnimatedBrush_Shells, AnimatedBrush_SilverHeart,
    /**
     * Every constant outside Eraser_Brush and Plain_Brush, including these stamps, gets the sizes
     * 0.6, 0.9 and 1.3 in the launcher's size dialog.
     */
    AnimatedBrush_Sparkle, AnimatedBrush_VioletCrystal, AnimatedBrush_YellowHeart;
}
