/*
 * Shows a saved painting as a live wallpaper. create builds the camera, sprite batch, shape
 * renderer and a FitViewport stage holding one WallpaperPainting actor, then loads the wallpaper
 * project and installs a gesture detector. openProjectFromFile posts the parsing to the render
 * thread, copying the saved settings into the inherited current* fields and rebuilding the brushes
 * list with one brush object per saved DrawData. render advances and draws the stage each frame
 * over the current background color. resume reloads assets and the project and replaces the stage
 * with a fresh one.
 */
package com.jalbeza.app.magic_drawing_3;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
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

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.input.GestureDetector;

import java.util.ArrayList;

public class PainterWallpaper extends Painter implements ConstGDX {

	public PainterWallpaper(AndroidEventListener x) {
		super(x);
	}

	/**
	 * Builds a detector whose only active gesture is a double tap; every other callback returns
	 * false and does nothing.
	 */
	private void initGestureDetector() {
		GestureDetector gd = new GestureDetector(new GestureDetector.GestureListener() {

			@Override
			public boolean touchDown(float x, float y, int pointer, int button) {
				return false;
			}

			@Override
			public boolean tap(float x, float y, int count, int button) {
				// A double tap opens the wallpaper settings only when the
				// "prefs-wallpaper-shortcut" preference is true; a missing preference counts as
				// false, so the shortcut is off by default.
				Gdx.app.log("draw5", "wallpaper tap: " + count);
				if (count == 2) {
					if (prefs.getBoolean("prefs-wallpaper-shortcut", false))
						showWallpaperSettings();
				}

				return false;
			}

			@Override
			public boolean longPress(float x, float y) {
				return false;
			}

			@Override
			public boolean fling(float velocityX, float velocityY, int button) {
				return false;
			}

			@Override
			public boolean pan(float x, float y, float deltaX, float deltaY) {
				return false;
			}

			@Override
			public boolean panStop(float x, float y, int pointer, int button) {
				return false;
			}

			@Override
			public boolean zoom(float initialDistance, float distance) {
				return false;
			}

			@Override
			public boolean pinch(Vector2 initialPointer1,
					Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
				return false;
			}

			@Override
			public void pinchStop() {

			}

		});

		// setInputProcessor replaces any processor set earlier, so after this only the gesture
		// detector receives touches, not painterStage.
		Gdx.input.setInputProcessor(gd);
	}

	@Override
	public void create() {

		Assets.init();
		// The camera is built and sized first because the shape renderer, viewport and stage below
		// all take their dimensions or matrix from it.
		orthoCamera = new OrthoCamera();
		orthoCamera.resize();
		spritebatch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setAutoShapeType(true);
		// synchronize coordinates from camera to shape renderer
		shapeRenderer.setProjectionMatrix(orthoCamera.combined);

		// The viewport's world size is the camera's own viewport size, so stage coordinates match
		// the camera and the aspect ratio is kept by letterboxing on other screen shapes.
		FitViewport viewport = new FitViewport(orthoCamera.viewportWidth,
				orthoCamera.viewportHeight, orthoCamera);
		// The stage shares spritebatch instead of creating its own, so render only needs to set
		// the projection on this one batch.
		painterStage = new Stage(viewport, spritebatch);

		WallpaperPainting toolBox = new WallpaperPainting(this);
		painterStage.addActor(toolBox);
		// Gdx.files.external resolves this path against external storage; tempPath is null, so the
		// template path stored in the file is kept.
		openProjectFromFile("MagicDrawing3/.wallpaper/wallpaper.json", null);

		initGestureDetector();

	}

	@Override
	public void exitApp(Painter painterStage) {

		// The painterStage parameter is not read; the call just asks libGDX to end the
		// application.
		Gdx.app.exit();

	}

	/**
	 * Opens saved project from json file
	 * 
	 * @param filename path of the project json file
	 * @param tempPath template path overriding the saved one, or null
	 */

	public void openProjectFromFile(
			final String filename, final String tempPath) {

		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();

		// These are reset before loading so the newly opened painting starts with nothing marked
		// to save and an empty changeManager.
		isAnythingToSave = false;
		changeManager.clear();
		// indicate that this work will take some time

		showProgress(true, "Loading..");
		// The parsing runs later on the render thread rather than inside this call, so the method
		// returns before brushes or settings change and callers cannot rely on them being loaded
		// yet.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				// isOptimising stays true for the whole load and is reset after the catch, so it
				// is cleared even when reading or parsing fails.
				isOptimising = true;
				try {
					Gdx.app.log("draw5", "Opening project from file: "
							+ filename);
					SavedPainting savedPainting;
					DrawData data;
					// If the file is missing or unreadable this throws, the catch below logs it,
					// and the earlier settings and brushes list stay as they were.
					String projectData = Gdx.files.external(filename).readString();
					Json json = new Json();
					savedPainting = json.fromJson(SavedPainting.class,
							projectData);
					if (savedPainting != null) {
						currentBackgroundColor = savedPainting
								.getSavedSettings().getBackgroundColor();
						currentTemplatePath = savedPainting.getSavedSettings()
								.getTemplatePath();
						currentBrushSize = savedPainting.getSavedSettings()
								.getBrushSize();
						currentBrushType = savedPainting.getSavedSettings()
								.getBrushType();
						currentBrushColor = savedPainting.getSavedSettings()
								.getBrushColor();
						currentProjectFilePath = savedPainting
								.getSavedSettings().getSavedFilePath();
						currentProjectThumb = savedPainting.getSavedSettings()
								.getThumbnailFilePath();
						currentProjectName = savedPainting.getProjectName();
						Gdx.app.log("draw5", "Open file project settings: "
								+ savedPainting.getSavedSettings());
						// A non-null tempPath overrides the template from the file; the other
						// settings always come from the file.
						if (tempPath != null) {
							currentTemplatePath = tempPath;
						}
						ArrayList<DrawData> brushesDataArray = savedPainting
								.getBrushesData();
						// The old list is replaced, not cleared, so brushes from the previous
						// painting are dropped before the saved ones are added in file order.
						brushes = new ArrayList<>();
						for (DrawData dData : brushesDataArray) {
							data = dData;
							// A saved entry with a non-null brush type origin always becomes an
							// AnimatedBrush, whatever its own brush type says; the switch only
							// handles entries without an origin.
							if (data.getBrushTypeOrigin() != null)
								brushes.add(new AnimatedBrush(data));
							else
								switch (data.getBrushType()) {
								// All three metallic types share the Pipe class, which receives
								// the whole DrawData.
								case Golden_Brush2:
								case Golden_Brush:
								case Silver_Brush:
									brushes.add(new Pipe(data));
									break;
								case DiamondBrush:
									brushes.add(new Diamond(data));
									break;
								case Plain_Brush_Begin:
									brushes.add(new PlainBrushBegin(data));
									break;
								case Plain_Brush_End:
									brushes.add(new PlainBrushEnd(data));
									break;
								case Glow:
									brushes.add(new Glow(data));
									break;
								// Every animated type in this list maps to the same AnimatedBrush
								// class, the same class used above for entries that have an
								// origin.
								case Animated_Diamond_Brush:
								case AnimatedBrush_Diamond:
								case AnimatedBrush_AmberHeart:
								case AnimatedBrush_BlueCrystal:
								case AnimatedBrush_BlueDiamond:
								case AnimatedBrush_BlueFireWork:
								case AnimatedBrush_BlueHeart:
								case AnimatedBrush_BlueHeart2:
								case AnimatedBrush_BlueSparkle:
								case AnimatedBrush_BrownCrystal:
								case AnimatedBrush_DarkBlueDiamondHeart:
								case AnimatedBrush_DarkBlueHeart2:
								case AnimatedBrush_DarkBluePearl:
								case AnimatedBrush_DarkGreenPearl:
								case AnimatedBrush_DarkRedPearl:
								case AnimatedBrush_DiamondBlueStar:
								case AnimatedBrush_DiamondDarkBlueStar:
								case AnimatedBrush_DiamondFlower1:
								case AnimatedBrush_DiamondFlower2:
								case AnimatedBrush_DiamondFlower3:
								case AnimatedBrush_DiamondGreenStar:
								case AnimatedBrush_DiamondPinkStar:
								case AnimatedBrush_DiamondRedStar:
								case AnimatedBrush_DiamondStar1:
								case AnimatedBrush_DiamondStar2:
								case AnimatedBrush_DiamondYellowStar:
								case AnimatedBrush_Fire1:
								case AnimatedBrush_Fire2:
								case AnimatedBrush_FireworkGreen:
								case AnimatedBrush_Flower1:
								case AnimatedBrush_Flower2:
								case AnimatedBrush_Flower3:
								case AnimatedBrush_Flower4:
								case AnimatedBrush_Flower5:
								case AnimatedBrush_Flower6:
								case AnimatedBrush_Flower7:
								case AnimatedBrush_GlitterBlueHeart:
								case AnimatedBrush_GlitterDarkBlueHeart:
								case AnimatedBrush_GlitterGoldenHeart:
								case AnimatedBrush_GlitterGreenHeart:
								case AnimatedBrush_GlitterPinkHeart:
								case AnimatedBrush_GlitterRedHeart:
								case AnimatedBrush_GlitterVioletHeart:
								case AnimatedBrush_GoldenHeart:
								case AnimatedBrush_GreenCrystal:
								case AnimatedBrush_GreenHeart:
								case AnimatedBrush_Jewel:
								case AnimatedBrush_LightBluePearl:
								case AnimatedBrush_LightGreenPearl:
								case AnimatedBrush_LightRedPearl:
								case AnimatedBrush_OrangeHeart:
								case AnimatedBrush_PinkCrystal:
								case AnimatedBrush_PinkHeart:
								case AnimatedBrush_PinkPearl:
								case AnimatedBrush_PurpleHeart:
								case AnimatedBrush_RainbowCrystal:
								case AnimatedBrush_RainbowHeart:
								case AnimatedBrush_RedCrystal:
								case AnimatedBrush_RedHeart:
								case AnimatedBrush_Ruby:
								case AnimatedBrush_Shell1:
								case AnimatedBrush_Shell2:
								case AnimatedBrush_Shell3:
								case AnimatedBrush_Shells:
								case AnimatedBrush_SilverHeart:
								case AnimatedBrush_Sparkle:
								case AnimatedBrush_VioletCrystal:
								case AnimatedBrush_YellowHeart:
								case AnimatedBrush_Butterfly1:
								case AnimatedBrush_Butterfly2:
								case AnimatedBrush_Butterfly3:
								case AnimatedBrush_Butterfly4:
								case AnimatedBrush_FireworkPink:
								case AnimatedBrush_FireworkRed:
								case AnimatedBrush_FireworkYellow:
								case AnimatedBrush_DiamondRedHeart:
								case AnimatedBrush_DiamondPinkHeart:
								case AnimatedBrush_GreenSparkle:
								case AnimatedBrush_PinkSparkle:
								case AnimatedBrush_DiamondPink:
								case AnimatedBrush_DiamondEmerald:
								case AnimatedBrush_RainbowDiamond:
								case AnimatedBrush_RedSparkle:
									brushes.add(new AnimatedBrush(data));
									break;

								// The glitter and chalk types all map to Glitter; for example a
								// saved Chalk_Pink stroke is rebuilt as new Glitter(data).
								case Glitter_Blue:
								case Glitter_Gold:
								case Glitter_Pink:
								case Glitter_Red:
								case Glitter_Violet:
								case Glitter_Silver:
								case Glitter_Green:
								case Glitter_Turkus:
								case Chalk:
								case Chalk_Pink:
								case Chalk_Green:
								case Chalk_Orange:
								case Chalk_Blue:
								case Chalk_Red:
								case Chalk_Yellow:
								case Chalk_Purple:
									brushes.add(new Glitter(data));
									break;
								case Plain_Brush:
									brushes.add(new PlainBrush2(data));
									break;
								// Each random-scatter type maps to RandomBrush.
								case Random_Flowers_1:
								case Random_Flowers_2:

								case Random_Crystal:
								case Random_Stars:
								case Random_Hearts:
								case Random_Pearls:
								case Random_Butterflies:
								case Random_Fireworks:
								case Random_Diamonds:
									brushes.add(new RandomBrush(data));
									break;

								// Any brush type not listed above is skipped, so that stroke is
								// not in brushes and is never drawn.
								default:
									break;
								}
						}
					}
				} catch (Exception e) {
					// Only the exception's string is logged; the painting keeps whatever was
					// loaded up to the failing entry.
					Gdx.app.log("draw5", e.toString());
				}
				isOptimising = false;
				// The progress indicator is hidden after the success path and after a caught
				// failure alike.
				showProgress(false, null);
				// indicate end of work

			}
		});
	}

	@Override
	public void render() {

		try {
			// The stage acts before drawing so actor updates for this frame's delta time show in
			// the same frame.
			painterStage.act(Gdx.graphics.getDeltaTime());
			// The clear color's alpha is fixed at 1, so the background color's own alpha is not
			// used.
			Gdx.gl.glClearColor(currentBackgroundColor.r, currentBackgroundColor.g,
					currentBackgroundColor.b, 1);
			// color and depth buffer bits
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
			// The camera is updated before its combined matrix is copied to the batch, so the
			// batch uses this frame's camera state.
			orthoCamera.update();

			spritebatch.setProjectionMatrix(orthoCamera.combined);

			painterStage.draw();
		} catch (Exception e) {
			// A failure is logged and the rest of the frame is skipped; the next frame tries
			// again.
			Gdx.app.log("draw5", "wallpaper render: " + e);
		}
	}

	@Override
	public void resume() {

		super.resume();
		// Assets are initialised again before the reload because the loaded brushes and the new
		// WallpaperPainting are built after resume.
		Assets.init();
		// The load is posted and runs on a later frame, so it finishes after the replacement stage
		// below has been created.
		openProjectFromFile("MagicDrawing3/.wallpaper/wallpaper.json", null);
		FitViewport viewport = new FitViewport(orthoCamera.viewportWidth,
				orthoCamera.viewportHeight, orthoCamera);
		// A new stage and actor replace the ones made in create; the camera and sprite batch from
		// create are reused.
		painterStage = new Stage(viewport, spritebatch);
		WallpaperPainting toolBox = new WallpaperPainting(this);
		painterStage.addActor(toolBox);
	}
}
