/*
 * Builds one stamp of an animated brush from a DrawData record. The constructor picks the frame
 * images for the record's brush type, scales their size by the record's size, and centers the
 * result on the record's position. After that the stamp stays where it is. addPoints ignores its
 * input. draw renders the current frame into the stored box and then advances the animation by the
 * frame delta. getRectangle reports that same box. The fields set in the constructor are the only
 * state the three methods share, so the box is fixed before the first draw and never changes.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.app.magic_drawing_3.animation.FrameAnimation;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import com.badlogic.gdx.Gdx;

/**
 * A brush that places a single animated picture instead of following a path of points. width,
 * height, xPos and yPos are set once, in the constructor. draw and getRectangle both read them, so
 * the drawn image and the reported bounds always coincide.
 */
public class AnimatedBrush extends Brush {


    /**
     * Frame sequence for the chosen brush type. It stays null when the record is null or the brush
     * type matches no case. The last step of the constructor and draw both test for that null
     * before using it.
     */
    FrameAnimation frameAnimation;

    /**
     * width and height hold the stamp's drawn size after scaling. xPos and yPos hold its lowest x
     * and y corner, so the box spans xPos to xPos + width and yPos to yPos + height. scale keeps
     * the factor 1.3 × size that produced them.
     */
    float width, height, xPos, yPos, delay, scale;
    /**
     * Value passed with every frame added in the constructor. It is set once before the switch, so
     * all frames of all brush types receive the same 0.1.
     */
    float blinkTime;


    // Brushes
    public AnimatedBrush(DrawData data) {
        // Hands the record to Brush before any check. The null test that follows guards only this
        // class's own setup.
        super(data);
        // With a null record no field here is assigned. frameAnimation stays null, so draw renders
        // nothing, and getRectangle returns a 0 × 0 box at the origin.
        if (data != null) {
            // Must be assigned before the switch because every addFrame call below reads it. Left
            // at its default, each frame would be added with 0 instead of 0.1.
            blinkTime = .1f;
            // Chooses the image set for the record's brush type. A type with no case here leaves
            // frameAnimation null and width and height at 0. Scaling then keeps them 0, xPos and
            // yPos equal the record's position exactly, and draw shows nothing.
            switch (data.getBrushType()) {

                // Six-frame set. Frames are added in file order 1 to 6, and that call order is the
                // order they are stored in. The cases below repeat the same pattern: a new
                // FrameAnimation, frames in numbered order, and the box measured from one image.
                case AnimatedBrush_BlueFireWork: {
                    // A fresh FrameAnimation per brush, so two brushes of the same type hold
                    // separate animation objects and each is advanced only by its own draw calls.
                    frameAnimation = new FrameAnimation();
                    // Wrapping the whole Texture in a new TextureRegion makes the frame cover the
                    // full image file, not a cut-out part of it.
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_firework/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_firework/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_firework/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_firework/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_firework/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_firework/6.png")), blinkTime);
                    // Unscaled pixel size of frame 1. The int from getWidth becomes a float here
                    // and is multiplied by scale after the switch. The other frames are never
                    // measured, so all six are drawn into this one box.
                    width = Assets.getTexture("brushes/animated/blue_firework/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/blue_firework/1.png").getHeight();
                }
                // Without this break, control would fall into the next case, which would replace
                // frameAnimation, width and height with that case's images.
                break;

                // Two-frame set, 1.png then 2.png, measured from 1.png.
                case AnimatedBrush_AmberHeart: {
                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/amber_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/amber_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/amber_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/amber_heart/1.png").getHeight();
                }
                break;

                // Reads from brushes/diamond, not brushes/animated. Its five frames use
                // zero-padded names 00000 to 00004, and the box is measured from the 00000 image.
                case Animated_Diamond_Brush: {

                    frameAnimation = new FrameAnimation();
                    // File names must keep their five-digit padding; a path written as
                    // diamond_brush_0.png would name a different asset.
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/diamond/diamond_brush_00000.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/diamond/diamond_brush_00001.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/diamond/diamond_brush_00002.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/diamond/diamond_brush_00003.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/diamond/diamond_brush_00004.png")), blinkTime);
                    width = Assets.getTexture("brushes/diamond/diamond_brush_00000.png").getWidth();
                    height = Assets.getTexture("brushes/diamond/diamond_brush_00000.png").getHeight();
                }
                break;

                // Two-frame set measured from 1.png. Most of the gem, heart and pearl cases that
                // follow use this same layout with only the folder name changed.
                case AnimatedBrush_BlueCrystal: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_crystal/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_crystal/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/blue_crystal/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/blue_crystal/1.png").getHeight();
                }
                break;

                // Two frames from blue_diamond, sized from its 1.png.
                case AnimatedBrush_BlueDiamond: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_diamond/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_diamond/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/blue_diamond/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/blue_diamond/1.png").getHeight();
                }
                break;

                // Two frames from the blue_heart folder.
                case AnimatedBrush_BlueHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/blue_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/blue_heart/1.png").getHeight();
                }
                break;

                // Reads from blue_heart_2, a folder separate from the blue_heart one used by the
                // case just above, so the two types show different images.
                case AnimatedBrush_BlueHeart2: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_heart_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_heart_2/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/blue_heart_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/blue_heart_2/1.png").getHeight();
                }
                break;

                // Six frames, like the firework, fire and sparkle sets further down. It is sized
                // from 1.png.
                case AnimatedBrush_BlueSparkle: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_sparkle/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_sparkle/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_sparkle/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_sparkle/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_sparkle/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/blue_sparkle/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/blue_sparkle/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/blue_sparkle/1.png").getHeight();
                }
                break;

                // Two frames from brown_crystal. Unlike its neighbours, its width and height come
                // from 2.png.
                case AnimatedBrush_BrownCrystal: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/brown_crystal/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/brown_crystal/2.png")), blinkTime);
                    // The box here is measured from 2.png. Both frames are drawn at that size.
                    width = Assets.getTexture("brushes/animated/brown_crystal/2.png").getWidth();
                    height = Assets.getTexture("brushes/animated/brown_crystal/2.png").getHeight();
                }
                break;

                // Butterfly1 to Butterfly4 each load two frames from their own numbered folder,
                // butterfly_1 to butterfly_4.
                case AnimatedBrush_Butterfly1: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/butterfly_1/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/butterfly_1/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/butterfly_1/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/butterfly_1/1.png").getHeight();
                }
                break;

                // Two frames from butterfly_2, sized from its 1.png.
                case AnimatedBrush_Butterfly2: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/butterfly_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/butterfly_2/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/butterfly_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/butterfly_2/1.png").getHeight();
                }
                break;

                // Two frames from butterfly_3, sized from its 1.png.
                case AnimatedBrush_Butterfly3: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/butterfly_3/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/butterfly_3/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/butterfly_3/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/butterfly_3/1.png").getHeight();
                }
                break;

                // Two frames from butterfly_4, sized from its 1.png.
                case AnimatedBrush_Butterfly4: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/butterfly_4/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/butterfly_4/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/butterfly_4/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/butterfly_4/1.png").getHeight();
                }
                break;

                // Two frames from dark_blue_diamond_heart, sized from 1.png.
                case AnimatedBrush_DarkBlueDiamondHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/dark_blue_diamond_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/dark_blue_diamond_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/dark_blue_diamond_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/dark_blue_diamond_heart/1.png").getHeight();
                }
                break;

                // Reads from dark_blue_heart_2, with two frames.
                case AnimatedBrush_DarkBlueHeart2: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/dark_blue_heart_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/dark_blue_heart_2/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/dark_blue_heart_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/dark_blue_heart_2/1.png").getHeight();
                }
                break;

                // The three dark pearl cases, blue, green and red, each load two frames from a
                // dark_<colour>_pearl folder.
                case AnimatedBrush_DarkBluePearl: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/dark_blue_pearl/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/dark_blue_pearl/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/dark_blue_pearl/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/dark_blue_pearl/1.png").getHeight();
                }
                break;

                // Two frames from dark_green_pearl.
                case AnimatedBrush_DarkGreenPearl: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/dark_green_pearl/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/dark_green_pearl/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/dark_green_pearl/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/dark_green_pearl/1.png").getHeight();
                }
                break;

                // Two frames from dark_red_pearl.
                case AnimatedBrush_DarkRedPearl: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/dark_red_pearl/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/dark_red_pearl/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/dark_red_pearl/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/dark_red_pearl/1.png").getHeight();
                }
                break;

                // Uses brushes/animated/diamond. That image set is different from the one the
                // Animated_Diamond_Brush case reads from brushes/diamond.
                case AnimatedBrush_Diamond: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond/1.png").getHeight();
                }
                break;

                // Two frames from diamond_emerald.
                case AnimatedBrush_DiamondEmerald: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_emerald/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_emerald/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_emerald/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_emerald/1.png").getHeight();
                }
                break;

                // Two frames from diamond_pink. That is a different folder from diamond_pink_star
                // and diamond_pink_heart further down.
                case AnimatedBrush_DiamondPink: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_pink/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_pink/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_pink/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_pink/1.png").getHeight();
                }
                break;

                // Two frames from rainbow_diamond, sized from 1.png.
                case AnimatedBrush_RainbowDiamond: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/rainbow_diamond/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/rainbow_diamond/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/rainbow_diamond/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/rainbow_diamond/1.png").getHeight();
                }
                break;


                // DiamondFlower1 to 3 each take two frames from a numbered folder,
                // diamond_flower_1 to diamond_flower_3.
                case AnimatedBrush_DiamondFlower1: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_flower_1/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_flower_1/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_flower_1/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_flower_1/1.png").getHeight();
                }
                break;

                // Two frames from diamond_flower_2.
                case AnimatedBrush_DiamondFlower2: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_flower_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_flower_2/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_flower_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_flower_2/1.png").getHeight();
                }
                break;

                // Two frames from diamond_flower_3.
                case AnimatedBrush_DiamondFlower3: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_flower_3/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_flower_3/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_flower_3/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_flower_3/1.png").getHeight();
                }
                break;

                // DiamondStar1 and DiamondStar2 use numbered folders. The coloured diamond star
                // cases after them use diamond_<colour>_star folders, all with two frames.
                case AnimatedBrush_DiamondStar1: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_star_1/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_star_1/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_star_1/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_star_1/1.png").getHeight();
                }
                break;

                // Two frames from diamond_star_2.
                case AnimatedBrush_DiamondStar2: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_star_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_star_2/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_star_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_star_2/1.png").getHeight();
                }
                break;

                // Two frames from diamond_green_star.
                case AnimatedBrush_DiamondGreenStar: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_green_star/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_green_star/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_green_star/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_green_star/1.png").getHeight();
                }
                break;

                // Two frames from diamond_blue_star.
                case AnimatedBrush_DiamondBlueStar: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_blue_star/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_blue_star/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_blue_star/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_blue_star/1.png").getHeight();
                }
                break;

                // Its folder is spelled diamond_darkblue_star, without the underscore that the
                // dark_blue_* folders elsewhere have, so images for this type must be placed under
                // that exact name.
                case AnimatedBrush_DiamondDarkBlueStar: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_darkblue_star/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_darkblue_star/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_darkblue_star/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_darkblue_star/1.png").getHeight();
                }
                break;

                // Two frames from diamond_pink_star.
                case AnimatedBrush_DiamondPinkStar: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_pink_star/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_pink_star/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_pink_star/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_pink_star/1.png").getHeight();
                }
                break;

                // Two frames from diamond_red_star.
                case AnimatedBrush_DiamondRedStar: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_red_star/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_red_star/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_red_star/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_red_star/1.png").getHeight();
                }
                break;

                // Two frames from diamond_yellow_star.
                case AnimatedBrush_DiamondYellowStar: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_yellow_star/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_yellow_star/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_yellow_star/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_yellow_star/1.png").getHeight();
                }
                break;

                // Six frames from fire_1, added in order 1 to 6 and sized from 1.png.
                case AnimatedBrush_Fire1: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_1/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_1/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_1/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_1/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_1/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_1/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/fire_1/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/fire_1/1.png").getHeight();
                }
                break;

                // Six frames from fire_2, same layout as fire_1.
                case AnimatedBrush_Fire2: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_2/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_2/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_2/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_2/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/fire_2/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/fire_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/fire_2/1.png").getHeight();
                }
                break;

                // The four coloured firework cases, green, pink, red and yellow, each add six
                // frames from a firework_<colour> folder, the same count as
                // AnimatedBrush_BlueFireWork.
                case AnimatedBrush_FireworkGreen: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_green/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_green/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_green/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_green/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_green/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_green/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/firework_green/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/firework_green/1.png").getHeight();
                }
                break;

                // Six frames from firework_pink.
                case AnimatedBrush_FireworkPink: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_pink/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_pink/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_pink/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_pink/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_pink/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_pink/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/firework_pink/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/firework_pink/1.png").getHeight();
                }
                break;

                // Six frames from firework_red.
                case AnimatedBrush_FireworkRed: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_red/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_red/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_red/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_red/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_red/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_red/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/firework_red/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/firework_red/1.png").getHeight();
                }
                break;

                // Six frames from firework_yellow.
                case AnimatedBrush_FireworkYellow: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_yellow/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_yellow/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_yellow/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_yellow/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_yellow/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/firework_yellow/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/firework_yellow/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/firework_yellow/1.png").getHeight();
                }
                break;

                // Three frames from flower_1. Frame counts differ among the flower cases: 3, 4, 6,
                // 5, 3, 3 and 4 for Flower1 to Flower7.
                case AnimatedBrush_Flower1: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_1/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_1/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_1/3.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/flower_1/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/flower_1/1.png").getHeight();
                }
                break;

                // Four frames from flower_2.
                case AnimatedBrush_Flower2: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_2/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_2/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_2/4.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/flower_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/flower_2/1.png").getHeight();
                }
                break;

                // Six frames from flower_3.
                case AnimatedBrush_Flower3: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_3/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_3/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_3/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_3/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_3/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_3/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/flower_3/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/flower_3/1.png").getHeight();
                }
                break;

                // Five frames from flower_4.
                case AnimatedBrush_Flower4: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_4/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_4/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_4/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_4/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_4/5.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/flower_4/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/flower_4/1.png").getHeight();
                }
                break;

                // Three frames from flower_5.
                case AnimatedBrush_Flower5: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_5/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_5/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_5/3.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/flower_5/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/flower_5/1.png").getHeight();
                }
                break;

                // Three frames from flower_6.
                case AnimatedBrush_Flower6: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_6/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_6/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_6/3.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/flower_6/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/flower_6/1.png").getHeight();
                }
                break;

                // Four frames from flower_7, sized from 1.png.
                case AnimatedBrush_Flower7: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_7/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_7/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_7/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/flower_7/4.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/flower_7/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/flower_7/1.png").getHeight();
                }
                break;


                // The seven glitter heart cases, blue, dark blue, golden, green, pink, red and
                // violet, each load two frames from a glitter_<colour>_heart folder.
                case AnimatedBrush_GlitterBlueHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_blue_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_blue_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/glitter_blue_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/glitter_blue_heart/1.png").getHeight();
                }
                break;

                // Two frames from glitter_dark_blue_heart.
                case AnimatedBrush_GlitterDarkBlueHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_dark_blue_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_dark_blue_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/glitter_dark_blue_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/glitter_dark_blue_heart/1.png").getHeight();
                }
                break;

                // Two frames from glitter_golden_heart. This is separate from golden_heart, used a
                // few cases below.
                case AnimatedBrush_GlitterGoldenHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_golden_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_golden_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/glitter_golden_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/glitter_golden_heart/1.png").getHeight();
                }
                break;

                // Two frames from glitter_green_heart.
                case AnimatedBrush_GlitterGreenHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_green_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_green_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/glitter_green_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/glitter_green_heart/1.png").getHeight();
                }
                break;

                // Two frames from glitter_pink_heart.
                case AnimatedBrush_GlitterPinkHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_pink_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_pink_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/glitter_pink_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/glitter_pink_heart/1.png").getHeight();
                }
                break;

                // Two frames from glitter_red_heart.
                case AnimatedBrush_GlitterRedHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_red_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_red_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/glitter_red_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/glitter_red_heart/1.png").getHeight();
                }
                break;

                // Two frames from glitter_violet_heart.
                case AnimatedBrush_GlitterVioletHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_violet_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/glitter_violet_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/glitter_violet_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/glitter_violet_heart/1.png").getHeight();
                }
                break;

                // Two frames from golden_heart, without the glitter prefix.
                case AnimatedBrush_GoldenHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/golden_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/golden_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/golden_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/golden_heart/1.png").getHeight();
                }
                break;

                // Two frames from silver_heart.
                case AnimatedBrush_SilverHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/silver_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/silver_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/silver_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/silver_heart/1.png").getHeight();
                }
                break;

                // Two frames from green_heart.
                case AnimatedBrush_GreenHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/green_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/green_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/green_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/green_heart/1.png").getHeight();
                }
                break;

                // The orange, purple, pink, red and yellow heart cases read from folders ending in
                // _2, such as orange_heart_2, although their constants carry no 2. A new image
                // must go into the _2 folder to be picked up.
                case AnimatedBrush_OrangeHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/orange_heart_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/orange_heart_2/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/orange_heart_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/orange_heart_2/1.png").getHeight();
                }
                break;

                // Two frames from purple_heart_2.
                case AnimatedBrush_PurpleHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/purple_heart_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/purple_heart_2/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/purple_heart_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/purple_heart_2/1.png").getHeight();
                }
                break;

                // Two frames from pink_heart_2.
                case AnimatedBrush_PinkHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_heart_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_heart_2/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/pink_heart_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/pink_heart_2/1.png").getHeight();
                }
                break;

                // Two frames from red_heart_2.
                case AnimatedBrush_RedHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/red_heart_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/red_heart_2/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/red_heart_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/red_heart_2/1.png").getHeight();
                }
                break;

                // Two frames from yellow_heart_2.
                case AnimatedBrush_YellowHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/yellow_heart_2/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/yellow_heart_2/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/yellow_heart_2/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/yellow_heart_2/1.png").getHeight();
                }
                break;

                // Two frames from rainbow_heart.
                case AnimatedBrush_RainbowHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/rainbow_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/rainbow_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/rainbow_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/rainbow_heart/1.png").getHeight();
                }
                break;

                // Two frames from diamond_red_heart.
                case AnimatedBrush_DiamondRedHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_red_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_red_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_red_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_red_heart/1.png").getHeight();
                }
                break;

                // Two frames from diamond_pink_heart.
                case AnimatedBrush_DiamondPinkHeart: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_pink_heart/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/diamond_pink_heart/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/diamond_pink_heart/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/diamond_pink_heart/1.png").getHeight();
                }
                break;

                // The green, pink, red, violet and rainbow crystal cases follow, each loading two
                // frames from a <colour>_crystal folder.
                case AnimatedBrush_GreenCrystal: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/green_crystal/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/green_crystal/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/green_crystal/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/green_crystal/1.png").getHeight();
                }
                break;


                // Two frames from pink_crystal.
                case AnimatedBrush_PinkCrystal: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_crystal/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_crystal/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/pink_crystal/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/pink_crystal/1.png").getHeight();
                }
                break;

                // Two frames from red_crystal.
                case AnimatedBrush_RedCrystal: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/red_crystal/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/red_crystal/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/red_crystal/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/red_crystal/1.png").getHeight();
                }
                break;

                // Two frames from violet_crystal.
                case AnimatedBrush_VioletCrystal: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/violet_crystal/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/violet_crystal/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/violet_crystal/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/violet_crystal/1.png").getHeight();
                }
                break;

                // Two frames from rainbow_crystal.
                case AnimatedBrush_RainbowCrystal: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/rainbow_crystal/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/rainbow_crystal/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/rainbow_crystal/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/rainbow_crystal/1.png").getHeight();
                }
                break;

                // Two frames from the jewel_1 folder.
                case AnimatedBrush_Jewel: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/jewel_1/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/jewel_1/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/jewel_1/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/jewel_1/1.png").getHeight();
                }
                break;

                // The light blue, light green and light red pearl cases each load two frames from
                // a light_<colour>_pearl folder.
                case AnimatedBrush_LightBluePearl: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/light_blue_pearl/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/light_blue_pearl/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/light_blue_pearl/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/light_blue_pearl/1.png").getHeight();
                }
                break;

                // Two frames from light_green_pearl.
                case AnimatedBrush_LightGreenPearl: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/light_green_pearl/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/light_green_pearl/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/light_green_pearl/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/light_green_pearl/1.png").getHeight();
                }
                break;

                // Two frames from light_red_pearl.
                case AnimatedBrush_LightRedPearl: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/light_red_pearl/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/light_red_pearl/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/light_red_pearl/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/light_red_pearl/1.png").getHeight();
                }
                break;

                // Two frames from pink_pearl.
                case AnimatedBrush_PinkPearl: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_pearl/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_pearl/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/pink_pearl/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/pink_pearl/1.png").getHeight();
                }
                break;

                // Three frames from the shells folder. The three single-shell cases below reuse
                // the same files, one image each.
                case AnimatedBrush_Shells: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/shells/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/shells/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/shells/3.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/shells/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/shells/1.png").getHeight();
                }
                break;

                // Only shells/1.png is added, so this animation holds a single frame.
                case AnimatedBrush_Shell1: {

                    frameAnimation = new FrameAnimation();
                    // The lone frame here is the same file that AnimatedBrush_Shells uses as its
                    // first frame.
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/shells/1.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/shells/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/shells/1.png").getHeight();
                }
                break;

                // Holds just shells/2.png.
                case AnimatedBrush_Shell2: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/shells/2.png")), blinkTime);
                    // The size is read from shells/1.png, so Shell2's box matches Shell1 and
                    // Shells while it shows image 2.
                    width = Assets.getTexture("brushes/animated/shells/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/shells/1.png").getHeight();
                }
                break;

                // Holds just shells/3.png.
                case AnimatedBrush_Shell3: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/shells/3.png")), blinkTime);
                    // As with Shell2, the box is measured from shells/1.png.
                    width = Assets.getTexture("brushes/animated/shells/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/shells/1.png").getHeight();
                }
                break;

                // Six frames from sparkle, sized from 1.png.
                case AnimatedBrush_Sparkle: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/sparkle/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/sparkle/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/sparkle/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/sparkle/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/sparkle/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/sparkle/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/sparkle/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/sparkle/1.png").getHeight();
                }
                break;

                // The green, pink and red sparkle cases each add six frames from a
                // <colour>_sparkle folder, like AnimatedBrush_Sparkle.
                case AnimatedBrush_GreenSparkle: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/green_sparkle/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/green_sparkle/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/green_sparkle/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/green_sparkle/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/green_sparkle/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/green_sparkle/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/green_sparkle/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/green_sparkle/1.png").getHeight();
                }
                break;

                // Six frames from pink_sparkle.
                case AnimatedBrush_PinkSparkle: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_sparkle/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_sparkle/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_sparkle/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_sparkle/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_sparkle/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/pink_sparkle/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/pink_sparkle/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/pink_sparkle/1.png").getHeight();
                }
                break;

                // Six frames from red_sparkle.
                case AnimatedBrush_RedSparkle: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/red_sparkle/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/red_sparkle/2.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/red_sparkle/3.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/red_sparkle/4.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/red_sparkle/5.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/red_sparkle/6.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/red_sparkle/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/red_sparkle/1.png").getHeight();
                }
                break;


                // Two frames from ruby, sized from 1.png.
                case AnimatedBrush_Ruby: {

                    frameAnimation = new FrameAnimation();
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/ruby/1.png")), blinkTime);
                    frameAnimation.addFrame(new TextureRegion(Assets.getTexture("brushes/animated/ruby/2.png")), blinkTime);
                    width = Assets.getTexture("brushes/animated/ruby/1.png").getWidth();
                    height = Assets.getTexture("brushes/animated/ruby/1.png").getHeight();
                }
                // Last case. A type not listed leaves the switch with no animation and a zero-size
                // box.
                break;
            }


            // Scale & Position
            scale = 1.3f * data.getSize();
            // scale is 1.3 times the record's size, applied to both sides so the image keeps its
            // aspect ratio. For example, a 64 × 48 image at size 1 becomes 83.2 × 62.4, at size
            // 0.5 it becomes 41.6 × 31.2, and at size 0 it becomes 0 × 0.
            width *= scale;
            // Height uses the same factor as width. With a negative size both come out negative,
            // and the centering below then puts xPos to the right of the position: width −65 at x
            // = 200 gives xPos = 232.5.
            height *= scale;
            // This has to come after the scaling above. Centering uses the scaled width, so the
            // image stays centered on getPos().x at any brush size. For example, getPos().x = 200
            // and width 83.2 give xPos = 200 − 41.6 = 158.4. Moving this above the scaling would
            // offset the stamp by half the unscaled width.
            xPos = data.getPos().x - width / 2;
            // Same centering on getPos().y, using the scaled height. For example, y = 100 and
            // height 62.4 give yPos = 68.8.
            yPos = data.getPos().y - height / 2;
            // Runs after all addFrame calls so it acts on the full frame list. It is skipped when
            // no case matched, because frameAnimation is then null.
            if (frameAnimation != null) frameAnimation.randomizeStartingFrame();

        }
    }


    /**
     * Does nothing. The stamp's place and size come only from the record given to the constructor,
     * so further points passed here leave it unchanged.
     */
    @Override
    public void addPoints(Vector3 pos) {

    }


    /**
     * Draws the current frame into the box fixed by the constructor, then moves the animation
     * forward.
     */
    @Override
    public void draw(SpriteBatch spriteBatch, ShapeRenderer shader) {

        // Skips all work when the record was null or its type had no case, since frameAnimation is
        // then null.
        if (frameAnimation != null){
            // Render comes before update, so the first draw shows the frame the animation holds
            // right after construction, before any time is added.
            frameAnimation.render(spriteBatch, xPos, yPos, width, height);
            // Gdx.graphics.getDeltaTime() is the time in seconds since the last rendered frame.
            // The animation advances only through this call, so a brush that is not drawn does not
            // advance, and a brush drawn twice in one frame advances twice.
            frameAnimation.update(Gdx.graphics.getDeltaTime());
        }
    }


    /**
     * Reports the same box that draw renders into, built from the fields set in the constructor.
     */
    @Override
    public Rectangle getRectangle() {
        // Builds a new Rectangle on each call, so a caller changing it does not move the brush.
        // For a 64 × 48 image at size 1 centered on (200, 100), the result is (158.4, 68.8, 83.2,
        // 62.4).
        return new Rectangle(xPos, yPos, width, height);
    }


}
