/*
 * Wraps an AnimatedBrush whose concrete type is drawn at random from a family chosen by the
 * stroke's brush type. The constructor loads that family into the shared RandomBrushPicker. It
 * then either keeps the type already stored in DrawData or picks a new one and writes it back,
 * recording the family in brushTypeOrigin. Drawing and bounds are passed to the wrapped brush, and
 * added points are ignored.
 */
package com.jalbeza.app.magic_drawing_3.brushes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Rectangle;
import com.jalbeza.app.magic_drawing_3.data.DrawData;

import com.badlogic.gdx.Gdx;

public class RandomBrush extends Brush{
    /**
     * This delegate does all the drawing, and it stays null when the picker returns no type.
     */
    Brush randomBrush;
    BrushType brushType;

    public RandomBrush(DrawData drawData) {
        super(drawData);



        // Each random family loads its variants into the picker. The picker is a shared singleton,
        // so a brush type outside these cases leaves whatever list an earlier RandomBrush loaded.
        switch (drawData.getBrushType()) {
            case Random_Flowers_1:

                RandomBrushPicker.getInstance().init(new BrushType[]{
                        BrushType.AnimatedBrush_Flower1,
                        BrushType.AnimatedBrush_Flower3,
                        BrushType.AnimatedBrush_Flower4
                });
                break;

            case Random_Flowers_2:

                RandomBrushPicker.getInstance().init(new BrushType[]{
                        BrushType.AnimatedBrush_Flower2,
                        BrushType.AnimatedBrush_Flower5,
                        BrushType.AnimatedBrush_Flower6
                });
                break;

            case Random_Crystal:

                RandomBrushPicker.getInstance().init(new BrushType[]{
                        BrushType.AnimatedBrush_RedCrystal,
                        BrushType.AnimatedBrush_BlueCrystal,
                        BrushType.AnimatedBrush_PinkCrystal,
                        BrushType.AnimatedBrush_VioletCrystal
                });
                break;

            case Random_Pearls:

                RandomBrushPicker.getInstance().init(new BrushType[]{
                        BrushType.AnimatedBrush_PinkPearl,
                        BrushType.AnimatedBrush_DarkBluePearl,
                        BrushType.AnimatedBrush_DarkRedPearl,
                        BrushType.AnimatedBrush_LightBluePearl
                });
                break;


            case Random_Butterflies:

                RandomBrushPicker.getInstance().init(new BrushType[]{
                        BrushType.AnimatedBrush_Butterfly2,
                        BrushType.AnimatedBrush_Butterfly3,
                        BrushType.AnimatedBrush_Butterfly4
                });
                break;


            case Random_Stars:

                RandomBrushPicker.getInstance().init(new BrushType[]{
                        BrushType.AnimatedBrush_DiamondStar1,
                        BrushType.AnimatedBrush_DiamondPinkStar,
                        BrushType.AnimatedBrush_DiamondRedStar,
                        BrushType.AnimatedBrush_DiamondYellowStar
                });
                break;


            case Random_Fireworks:

                RandomBrushPicker.getInstance().init(new BrushType[]{
                        BrushType.AnimatedBrush_FireworkGreen,
                        BrushType.AnimatedBrush_FireworkYellow,
                        BrushType.AnimatedBrush_FireworkPink,
                        BrushType.AnimatedBrush_FireworkRed,

                        BrushType.AnimatedBrush_BlueFireWork
                });
                break;


            case Random_Hearts:

                RandomBrushPicker.getInstance().init(new BrushType[]{
                        BrushType.AnimatedBrush_BlueHeart2,
                        BrushType.AnimatedBrush_GreenHeart,
                        BrushType.AnimatedBrush_OrangeHeart,
                        BrushType.AnimatedBrush_PinkHeart,
                        BrushType.AnimatedBrush_YellowHeart,
                        BrushType.AnimatedBrush_RedHeart
                });
                break;

            case Random_Diamonds:

                RandomBrushPicker.getInstance().init(new BrushType[]{
                        BrushType.AnimatedBrush_BlueDiamond,
                        BrushType.AnimatedBrush_DiamondEmerald,
                        BrushType.AnimatedBrush_DiamondPink,
                        BrushType.AnimatedBrush_Ruby
                });
                break;



        }

        // A non-null origin means this DrawData has already been through a pick, so its stored
        // brush type is used as is and no new type is drawn.
        if (drawData.getBrushTypeOrigin() != null) {
            randomBrush = new AnimatedBrush(drawData);

        } else {
            // The family is saved before the brush type is overwritten, so the origin still names
            // it afterwards and a later RandomBrush on the same DrawData skips the pick.
            drawData.setBrushTypeOrigin(drawData.getBrushType());
            // The picker avoids repeating its previous result, so consecutive random strokes
            // differ when the family has more than one variant.
            brushType = RandomBrushPicker.getInstance().pickRandomBrush();

            if (brushType != null) {

                Gdx.app.log("type:", " " + brushType);
                // DrawData is changed in place, so the AnimatedBrush built next sees the concrete
                // type.
                drawData.setBrushType(brushType);


                randomBrush = new AnimatedBrush(drawData);

            }

        }







    }


    @Override
    public void addPoints(Vector3 pos) {

    }

    @Override
    public void draw(SpriteBatch batch, ShapeRenderer shapeRend) {
        // Nothing is drawn when no delegate was built.
        if (randomBrush != null) randomBrush.draw(batch, shapeRend);

    }

    @Override
    public Rectangle getRectangle() {
        // The bounds are the delegate's, so they match the chosen variant.
        return randomBrush.getRectangle();
    }
}
