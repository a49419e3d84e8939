/*
 * Shows one saved painting in a view-only screen by building a camera, sprite batch, shape
 * renderer and a stage that holds a WallpaperPainting, then loading the painting's JSON into the
 * shared brush list. Loading is posted to the render thread, so it finishes after create or resume
 * has returned. It copies the saved settings into the inherited painter state, stretches stroke
 * heights to the device's aspect ratio and builds one brush object per stroke. Each frame then
 * advances the stage, clears to the loaded background colour and draws the stage.
 */
package com.jalbeza.app.magic_drawing_3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.brushes.AnimatedBrush;
import com.jalbeza.app.magic_drawing_3.brushes.Diamond;
import com.jalbeza.app.magic_drawing_3.brushes.Glitter;
import com.jalbeza.app.magic_drawing_3.brushes.Glow;
import com.jalbeza.app.magic_drawing_3.brushes.Pipe;
import com.jalbeza.app.magic_drawing_3.brushes.PlainBrush2;
import com.jalbeza.app.magic_drawing_3.brushes.PlainBrushBegin;
import com.jalbeza.app.magic_drawing_3.brushes.PlainBrushEnd;
import com.jalbeza.app.magic_drawing_3.brushes.RandomBrush;
import com.jalbeza.app.magic_drawing_3.camera.OrthoCamera;
import com.jalbeza.app.magic_drawing_3.data.DrawData;
import com.jalbeza.app.magic_drawing_3.data.SavedPainting;
import com.jalbeza.app.magic_drawing_3.ui.WallpaperPainting;

import java.util.ArrayList;

/**
 * This painter shows a single saved painting read from external storage, with the template and
 * gallery data given at construction. It rebuilds its stage and reloads the painting on resume.
 */
public class PainterPreview extends Painter implements ConstGDX {

    /**
     * Path of the template handed to every load; when it is not null it takes the place of the
     * template path stored in the saved painting.
     */
    String templatePreviewPath;
    /**
     * External-storage path of the painting JSON, read again on each create and resume.
     */
    String jsonPreviewPath;
    /**
     * Passed unchanged to the listener's preview panel after the first load is posted; it is not
     * read anywhere else in this class.
     */
    String publicGalleryData;

    /**
     * The three strings are only stored here, because the graphics context needed for loading does
     * not exist until create runs.
     */
    public PainterPreview(AndroidEventListener androidEventListener, String _template, String _painting, String _publicID) {
        super(androidEventListener);
        templatePreviewPath = _template;
        jsonPreviewPath = _painting;
        publicGalleryData = _publicID;
    }

    @Override
    public void create() {
        // Assets are set up before any brush object is built, since the brushes are only created
        // later in the posted load.
        Assets.init();
        orthoCamera = new OrthoCamera();
        // The camera is resized before its combined matrix is handed to the shape renderer and its
        // viewport size to the stage; the other order would give them the matrix and size from
        // before the resize.
        orthoCamera.resize();

        spritebatch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setAutoShapeType(true);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);

        // The stage shares this sprite batch and camera, so setting the batch projection in render
        // also affects what the stage draws.
        painterStage = new Stage(new FitViewport(orthoCamera.viewportWidth, orthoCamera.viewportHeight, orthoCamera), spritebatch);
        painterStage.addActor(new WallpaperPainting(this));

        // Only posts the load and returns at once, so the preview panel below is asked for while
        // the painting is still loading.
        openProjectFromFile(jsonPreviewPath, templatePreviewPath);
        if (androidEventListener != null) {
            androidEventListener.showPreviewPaintingPanel(publicGalleryData);
        }
    }

    @Override
    public void exitApp(Painter painter) {
        // The painter argument is ignored; leaving the preview always closes the whole
        // application.
        Gdx.app.exit();
    }

    public void openProjectFromFile(final String filename, final String filenameToSetAsTemplatePath) {

        // Measured on the calling thread before the load is posted, for example 1080 by 1920 gives
        // 0.5625.
        final float deviceScreenRatio = (float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();

        // The project is marked unchanged and its undo history is dropped before loading, so the
        // loaded painting starts with nothing to save or undo.
        isAnythingToSave = false;
        changeManager.clear();
        showProgress(true, "Loading..");

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Stays true for the whole load and is reset after the try block, so both a good
                // load and a failed one clear it.
                isOptimising = true;
                try {
                    Gdx.app.log("draw5", "Opening project from file: " + filename);

                    // The painting is read as an external file, like Painter reads projects, from
                    // where it was downloaded.
                    FileHandle savedProject = Gdx.files.external(filename);
                    String s = savedProject.readString();

                    Json json = new Json();
                    SavedPainting savedPainting = json.fromJson(SavedPainting.class, s);
                    // If the JSON gives no object, no settings are changed and the existing brush
                    // list is kept.
                    if (savedPainting != null) {
                        /**
                         * Saved project background color, template and brush size
                         */
                        currentBackgroundColor = savedPainting.getSavedSettings().getBackgroundColor();
                        currentTemplatePath = savedPainting.getSavedSettings().getTemplatePath();
                        currentBrushSize = savedPainting.getSavedSettings().getBrushSize();
                        currentBrushType = savedPainting.getSavedSettings().getBrushType();
                        currentBrushColor = savedPainting.getSavedSettings().getBrushColor();
                        currentProjectFilePath = savedPainting.getSavedSettings().getSavedFilePath();
                        currentProjectThumb = savedPainting.getSavedSettings().getThumbnailFilePath();
                        currentProjectName = savedPainting.getProjectName();

                        Gdx.app.log("draw5", "Open file project settings: " + savedPainting.getSavedSettings());

                        // The template given to this preview is preferred over the one saved with
                        // the painting.
                        if(filenameToSetAsTemplatePath != null) {
                            currentTemplatePath = filenameToSetAsTemplatePath;
                        }

                        /** AspectRatio for current device **/
                        float correctionRatio = 0.0f;
                        // A zero on either side leaves the correction at zero, which turns off
                        // position scaling below.
                        float savedPaintingScreenRatio = savedPainting.getScreenWidth() / savedPainting.getScreenHeight();
                        if(Float.compare(savedPaintingScreenRatio, 0.0f) == 0 || Float.compare(deviceScreenRatio, 0.0f) == 0) {
                            correctionRatio = 0.0f;
                        } else {
                            // Example: a painting saved at 0.5 shown on a 0.5625 device gives
                            // 1.125, so a stroke at y 800 moves to y 900.
                            correctionRatio = deviceScreenRatio / savedPaintingScreenRatio;
                            Gdx.app.log("draw5", "correction ratio: " + correctionRatio);
                        }

                        /**
                         * Brushes
                         */
                        ArrayList<DrawData> brushesData = savedPainting.getBrushesData();
                        // The old list is replaced before the loop, so if an exception stops the
                        // loop, the list keeps only the brushes built before it.
                        brushes = new ArrayList<>();
                        for (DrawData bd : brushesData) {
                            // Only y is scaled and x is left alone, and the change is written into
                            // the loaded DrawData itself, which the brush is then built from.
                            if (correctionRatio > 0.0f && bd.getPos() != null) {
                                bd.getPos().y = bd.getPos().y * correctionRatio;
                            }
                            // A stroke with a brush type origin always becomes an AnimatedBrush,
                            // whatever its brush type says.
                            if(bd.getBrushTypeOrigin() != null) {
                                brushes.add(new AnimatedBrush(bd));
                            } else {
                                // A brush type with no case here adds no brush, so that stroke is
                                // dropped without an error. A null brush type makes the switch
                                // throw, and the catch below handles it.
                                switch (bd.getBrushType()) {
                                    case Golden_Brush:
                                    case Golden_Brush2:
                                    case Silver_Brush:
                                        brushes.add(new Pipe(bd));
                                        break;
                                    case Chalk_Blue: case Chalk_Red: case Chalk_Orange: case Chalk_Yellow: case Chalk_Green: case Chalk_Purple: case Chalk_Pink: case Chalk:
                                    case Glitter_Red: case Glitter_Blue: case Glitter_Gold:
                                    case Glitter_Silver: case Glitter_Green: case Glitter_Pink: case Glitter_Turkus: case Glitter_Violet:
                                        brushes.add(new Glitter(bd));
                                        break;
                                    case Random_Flowers_1: case Random_Flowers_2: case Random_Crystal: case Random_Pearls: case Random_Butterflies: case Random_Stars:
                                    case Random_Fireworks: case Random_Hearts: case Random_Diamonds:
                                        brushes.add(new RandomBrush(bd));
                                        break;
                                    case DiamondBrush:
                                        brushes.add(new Diamond(bd));
                                        break;
                                    case AnimatedBrush_AmberHeart: case AnimatedBrush_BlueDiamond: case AnimatedBrush_BlueHeart: case AnimatedBrush_BlueHeart2:
                                    case AnimatedBrush_GoldenHeart: case AnimatedBrush_GreenHeart: case AnimatedBrush_PinkHeart: case AnimatedBrush_RedHeart:
                                    case AnimatedBrush_RainbowHeart: case AnimatedBrush_PurpleHeart: case AnimatedBrush_OrangeHeart:
                                    case AnimatedBrush_BlueCrystal: case AnimatedBrush_RedCrystal: case AnimatedBrush_GreenCrystal: case AnimatedBrush_PinkCrystal:
                                    case AnimatedBrush_VioletCrystal: case AnimatedBrush_RainbowCrystal: case AnimatedBrush_BrownCrystal:
                                    case AnimatedBrush_YellowHeart:
                                    case AnimatedBrush_LightGreenPearl: case AnimatedBrush_LightBluePearl: case AnimatedBrush_LightRedPearl: case AnimatedBrush_PinkPearl:
                                    case AnimatedBrush_Shell1: case AnimatedBrush_Shell2: case AnimatedBrush_Shell3: case AnimatedBrush_Shells:
                                    case AnimatedBrush_Diamond: case AnimatedBrush_Ruby: case AnimatedBrush_Jewel: case AnimatedBrush_DiamondPink:
                                    case AnimatedBrush_DiamondEmerald: case AnimatedBrush_RainbowDiamond: case Animated_Diamond_Brush:
                                    case AnimatedBrush_Flower1: case AnimatedBrush_Flower2: case AnimatedBrush_Flower3: case AnimatedBrush_Flower4:
                                    case AnimatedBrush_Flower5: case AnimatedBrush_Flower6: case AnimatedBrush_Flower7:
                                    case AnimatedBrush_Sparkle: case AnimatedBrush_BlueSparkle: case AnimatedBrush_RedSparkle: case AnimatedBrush_GreenSparkle: case AnimatedBrush_PinkSparkle:
                                    case AnimatedBrush_FireworkRed: case AnimatedBrush_FireworkPink: case AnimatedBrush_FireworkYellow: case AnimatedBrush_FireworkGreen:
                                    case AnimatedBrush_BlueFireWork:
                                    case AnimatedBrush_Fire1: case AnimatedBrush_Fire2:
                                    case AnimatedBrush_DiamondFlower1: case AnimatedBrush_DiamondFlower2: case AnimatedBrush_DiamondFlower3:
                                    case AnimatedBrush_DiamondStar1: case AnimatedBrush_DiamondStar2:
                                    case AnimatedBrush_DiamondYellowStar: case AnimatedBrush_DiamondGreenStar: case AnimatedBrush_DiamondPinkStar: case AnimatedBrush_DiamondRedStar:
                                    case AnimatedBrush_DiamondBlueStar: case AnimatedBrush_DiamondDarkBlueStar:
                                    case AnimatedBrush_DarkRedPearl: case AnimatedBrush_DarkGreenPearl: case AnimatedBrush_DarkBluePearl:
                                    case AnimatedBrush_Butterfly1: case AnimatedBrush_Butterfly2: case AnimatedBrush_Butterfly3: case AnimatedBrush_Butterfly4:
                                    case AnimatedBrush_DarkBlueDiamondHeart: case AnimatedBrush_DiamondRedHeart: case AnimatedBrush_DiamondPinkHeart:
                                    case AnimatedBrush_GlitterBlueHeart: case AnimatedBrush_GlitterRedHeart: case AnimatedBrush_GlitterVioletHeart:
                                    case AnimatedBrush_GlitterGoldenHeart: case AnimatedBrush_GlitterGreenHeart: case AnimatedBrush_GlitterPinkHeart:
                                    case AnimatedBrush_GlitterDarkBlueHeart: case AnimatedBrush_DarkBlueHeart2: case AnimatedBrush_SilverHeart:
                                        brushes.add(new AnimatedBrush(bd));
                                        break;
                                    case Plain_Brush:
                                        brushes.add(new PlainBrush2(bd));
                                        break;
                                    case Plain_Brush_Begin:
                                        brushes.add(new PlainBrushBegin(bd));
                                        break;
                                    case Plain_Brush_End:
                                        brushes.add(new PlainBrushEnd(bd));
                                        break;
                                    case Glow:
                                        brushes.add(new Glow(bd));
                                        break;
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    // Any exception from reading the file, parsing it or building a brush ends up
                    // here, and the user sees one generic toast.
                    Gdx.app.log("draw5", e.toString());
                    if (androidEventListener != null) {
                        androidEventListener.showToast("Can't show this painting");
                    }
                }
                isOptimising = false;
                // The progress indicator shown before posting is hidden here whether the load
                // worked or not.
                showProgress(false, null);
            }
        });
    }

    @Override
    public void render() {
        // The stage acts before drawing, so actors are drawn in the state reached after this
        // frame's time step.
        painterStage.act(Gdx.graphics.getDeltaTime());

        // Alpha is fixed at 1, so the background colour's own alpha has no effect on the clear.
        Gdx.gl.glClearColor(currentBackgroundColor.r, currentBackgroundColor.g, currentBackgroundColor.b, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        // The camera is updated before its combined matrix is copied to the batch, so the stage
        // draws with this frame's camera.
        orthoCamera.update();

        spritebatch.setProjectionMatrix(orthoCamera.combined);
        /**
         * Rendering dynamic/drawing elements on Stage
         */
        painterStage.draw();
    }

    @Override
    public void resume() {
        // The base resume runs first, before assets are set up again and the painting is reloaded.
        super.resume();

        Assets.init();
        // The load is only posted here, so the new stage built on the next lines is in place
        // before the painting is actually read back.
        openProjectFromFile(jsonPreviewPath, templatePreviewPath);
        // A new stage with a fresh WallpaperPainting replaces the one built in create, using the
        // camera and sprite batch that create made.
        painterStage = new Stage(new FitViewport(orthoCamera.viewportWidth, orthoCamera.viewportHeight, orthoCamera), spritebatch);
        painterStage.addActor(new WallpaperPainting(this));
    }
}
