/*
 * Runs a touch-painting app on libGDX: each stroke becomes Brush objects in one ordered list,
 * drawn every frame by three stages over a background color. touchDownBrush, touchDraggedBrush and
 * touchUp are called in that order for each stroke; they space brushes by type, fill a stroke
 * buffer, and hand it to ChangeManager as one undo step, while optimizeBrushes keeps runs of plain
 * brushes wrapped in begin and end markers. Saving turns brushes and tool settings into JSON under
 * MagicDrawing3 on external storage, keeps a projects index, and captures the framebuffer as a
 * thumbnail once the UI is hidden; openProjectFromFile rebuilds brushes from that JSON. clear,
 * save and open post their work to the render thread, and isOptimising makes render skip drawing
 * meanwhile. Platform actions go through an optional AndroidEventListener, checked for null on
 * each use.
 */
package com.jalbeza.app.magic_drawing_3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.brushes.AnimatedBrush;
import com.jalbeza.app.magic_drawing_3.brushes.Brush;
import com.jalbeza.app.magic_drawing_3.brushes.BrushType;
import com.jalbeza.app.magic_drawing_3.brushes.Diamond;
import com.jalbeza.app.magic_drawing_3.brushes.EraserBrushInvisible;
import com.jalbeza.app.magic_drawing_3.brushes.EraserBrushVisible;
import com.jalbeza.app.magic_drawing_3.brushes.Glitter;
import com.jalbeza.app.magic_drawing_3.brushes.Glow;
import com.jalbeza.app.magic_drawing_3.brushes.Pipe;
import com.jalbeza.app.magic_drawing_3.brushes.PlainBrush2;
import com.jalbeza.app.magic_drawing_3.brushes.PlainBrushBegin;
import com.jalbeza.app.magic_drawing_3.brushes.PlainBrushEnd;
import com.jalbeza.app.magic_drawing_3.brushes.RandomBrush;
import com.jalbeza.app.magic_drawing_3.camera.OrthoCamera;
import com.jalbeza.app.magic_drawing_3.data.DrawData;
import com.jalbeza.app.magic_drawing_3.data.OnFileOpen;
import com.jalbeza.app.magic_drawing_3.data.OnSaveEndEventListener;
import com.jalbeza.app.magic_drawing_3.data.OnSaveEventListener;
import com.jalbeza.app.magic_drawing_3.data.OnUIHideListener;
import com.jalbeza.app.magic_drawing_3.data.SavedPainting;
import com.jalbeza.app.magic_drawing_3.data.SavedPaintingsData;
import com.jalbeza.app.magic_drawing_3.data.SavedSettings;
import com.jalbeza.app.magic_drawing_3.list.MenuListData;
import com.jalbeza.app.magic_drawing_3.list.MenuOption;
import com.jalbeza.app.magic_drawing_3.rate.RateDialog;
import com.jalbeza.app.magic_drawing_3.rate.events.ShowAppRater;
import com.jalbeza.app.magic_drawing_3.ui.Painting;
import com.jalbeza.app.magic_drawing_3.ui.Template;
import com.jalbeza.app.magic_drawing_3.ui.UIBackground;
import com.jalbeza.app.magic_drawing_3.ui.UIExitDialog;
import com.jalbeza.app.magic_drawing_3.ui.UIPainter;
import com.jalbeza.app.magic_drawing_3.undoredo.ChangeManager;
import com.jalbeza.app.magic_drawing_3.undoredo.DrawBrushChange;
import com.jalbeza.app.magic_drawing_3.undoredo.EraserBrushChange;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds all drawing state in one object: the ordered brush list, the current tool settings and the
 * open project's paths, shared by input handling, undo, saving, loading and rendering. It passes
 * itself to the UI actors and dialogs it creates.
 */
public class Painter extends ApplicationAdapter implements ConstGDX {
    /**
     * Visible trail of the current eraser drag. It is set on eraser touch-down, or on the first
     * drag if still null, then extended with every drag point; touchUp removes every
     * EraserBrushVisible from brushes.
     */
    private EraserBrushVisible eraserBrushVisible;
    private Template template;
    protected ShapeRenderer shapeRenderer;
    protected Stage mainStage;
    protected Stage painterStage;
    protected Stage templateStage;
    protected OrthoCamera orthoCamera;
    /**
     * Ordered brush list that is saved, loaded, erased from and renumbered; after optimizeBrushes
     * each brush's DrawData posAt equals its index. clear and openProjectFromFile assign a new
     * list rather than emptying this one.
     */
    protected ArrayList<Brush> brushes = new ArrayList<>();
    protected AndroidEventListener androidEventListener;
    protected BrushType currentBrushType = BrushType.Plain_Brush;
    /**
     * Clear color for every frame; render falls back to black when it is null.
     */
    protected Color currentBackgroundColor = Color.BLACK;
    protected SpriteBatch spritebatch;
    protected SpriteBatch spriteBatchBck;

    /**
     * Base spacing chosen per brush type on touch-down; getMinimumDistance scales it by the
     * screen's aspect to get the distance a threshold brush must exceed while dragging.
     */
    private int distanceConst;
    /**
     * Point the next drag distance is measured from. Threshold brushes move it only when they
     * place a brush, interpolating brushes move it on every drag.
     */
    private float lastScreenX;
    private float lastScreenY;

    protected float currentBrushSize = 5f;
    protected int currentGlowSize = 1;

    protected Color currentBrushColor = Color.BLUE;
    /**
     * Spacing level 1, 2 or 3, turned into distanceConst 10, 20 or 30 for animated and random
     * brushes on touch-down; any other value keeps the previous distanceConst.
     */
    protected int currentSpacing = 2;
    protected String currentProjectName;
    /**
     * Path that saves go to; null makes saveState write the fixed current-state file instead.
     * saveCurrentSettings also stores it in prefs as the file create reopens on the next start.
     */
    protected String currentProjectFilePath;
    protected String currentProjectThumb;
    protected String currentTemplatePath;
    protected String filePathToLoad;

    private UIPainter uiPainter;
    private UIExitDialog uiExitDialog;
    /**
     * Sum of drag distances since the last brush placed by the end-point rule in
     * touchDraggedBrush; touchUp resets it to 0.
     */
    private float lastDistanceAccum;
    /**
     * Time in milliseconds when a list or dialog was last shown, for the 500 ms guard in
     * canShowUIElement.
     */
    private long listDelay;
    /**
     * Set when a save hands control to another screen (wallpaper, publish or fbShare); resume sees
     * it, clears it and shows the app rater once.
     */
    private boolean resumeFromSave = false;
    /**
     * Set by every touch-down; saving, opening and clear reset it, and the back key uses it to
     * choose between the exit dialog and exiting.
     */
    public boolean isAnythingToSave;
    public boolean isOptimising;
    /**
     * Cleared by every touch-down, so any new change allows sending to the public gallery again.
     */
    public boolean isJustPublished;

    protected ChangeManager changeManager = ChangeManager.getInstance();
    /**
     * Brushes of the stroke in progress. touchUp hands this list to a DrawBrushChange and then
     * assigns a new one, so each change keeps its own list.
     */
    private ArrayList<Brush> tempBrushes = new ArrayList<>();
    /**
     * Brushes erased during the current eraser drag, handed to an EraserBrushChange at touchUp and
     * then replaced by a new list.
     */
    private ArrayList<Brush> undoBufferEraser = new ArrayList<>();

    /**
     * Without a listener every platform call (lists, toasts, progress, exit, gallery, wallpaper)
     * is skipped.
     */
    public Painter() {
    }

    public Painter(AndroidEventListener androidEventListener) {
        this.androidEventListener = androidEventListener;
    }

    /**
     * A non-null path is opened in create in place of the last saved file.
     */
    public Painter(AndroidEventListener androidEventListener, String filePathToLoad) {
        this.androidEventListener = androidEventListener;
        this.filePathToLoad = filePathToLoad;
    }

    @Override
    public void create() {
        // Makes the Android back key arrive as a key event, which the mainStage listener below
        // handles.
        Gdx.input.setCatchBackKey(true);

        // load assets
        Assets.init();

        // Registers for the ShowAppRater event handled by onShowAppRaterEvent; dispose
        // unregisters.
        EventBus.getDefault().register(this);
        Tween.registerAccessor(Actor.class, new ActorTweenAccessor());

        // create camera
        orthoCamera = new OrthoCamera();
        // Sized before any stage is made, since each FitViewport takes the camera's viewport width
        // and height.
        this.orthoCamera.resize();

        spritebatch = new SpriteBatch();
        spriteBatchBck = new SpriteBatch();

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setAutoShapeType(true);
        shapeRenderer.setProjectionMatrix(orthoCamera.combined);

        // mainStage and painterStage share spritebatch, while templateStage gets spriteBatchBck;
        // render sets both batches' projection from the camera each frame.
        mainStage = new Stage(new FitViewport(orthoCamera.viewportWidth, orthoCamera.viewportHeight, orthoCamera), spritebatch);
        mainStage.addActor(new UIBackground(this));

        uiPainter = new UIPainter(this);
        uiExitDialog = new UIExitDialog(this);
        mainStage.addActor(uiPainter);

        // Back key order: a hidden UI is shown again and the progress bar hidden; otherwise
        // unsaved work opens the exit dialog; otherwise the app exits. Returning false leaves the
        // event unhandled for other listeners.
        mainStage.addListener(new InputListener() {
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                // Android back key
                if (keycode == Input.Keys.BACK) {
                    if (!uiPainter.isShowUi()) {
                        uiPainter.setShowUi(true);
                        showProgress(false, null);
                    } else if (isAnythingToSave) {
                        showExitDialog();
                    } else {
                        exitApp(Painter.this);
                    }
                }
                return false;
            }
        });


        // Chooses what to open: an explicit path first, then the last saved file from prefs, else
        // only the saved settings. In the two open cases the template and painting stages and the
        // input processors are created in the callback, after openProjectFromFile's posted
        // runnable has read the file.
        if (filePathToLoad != null) {
            openProjectFromFile(filePathToLoad, null, new OnFileOpen() {
                @Override
                public void fileOpen() {
                    initStagesAndInputProcessors();
                }
            });
            Gdx.app.log("draw5", "Open from gallery: " + filePathToLoad);
        } else if (prefs.getString("prefs-last-saved-file", null) != null) {
            openProjectFromFile(prefs.getString("prefs-last-saved-file"), null, new OnFileOpen() {
                @Override
                public void fileOpen() {
                    initStagesAndInputProcessors();
                }
            });
            Gdx.app.log("draw5", "Open last saved file: " + prefs.getString("prefs-last-saved-file"));
        } else {
            // Without a file, tool settings come from prefs and the stages are made right away.
            loadCurrentSettings();
            initStagesAndInputProcessors();
            Gdx.app.log("draw5", "No last saved file");
        }

        // Cleared here too, so a fresh start has nothing to save.
        isAnythingToSave = false;
        if (androidEventListener != null) {
            androidEventListener.showUpdateInfoDialog();
        }
    }

    /**
     * Restores tool settings from the JSON in prefs; when none were stored the field defaults
     * stay.
     */
    private void loadCurrentSettings() {
        if (prefs.getString("prefs-saved-settings", null) != null) {
            Json gson = new Json();
            SavedSettings savedSettings = gson.fromJson(SavedSettings.class, prefs.getString("prefs-saved-settings"));
            currentBackgroundColor = savedSettings.getBackgroundColor();
            currentBrushColor = savedSettings.getBrushColor();
            currentBrushSize = savedSettings.getBrushSize();
            currentBrushType = savedSettings.getBrushType();
            currentSpacing = savedSettings.getSpacing();
            currentTemplatePath = savedSettings.getTemplatePath();
        }
    }

    /**
     * templateStage is drawn with its own batch. The multiplexer offers each event to mainStage
     * first, so UI widgets get touches before the painting stage; templateStage receives no input.
     */
    private void initStagesAndInputProcessors(){
        templateStage = new Stage(new FitViewport(orthoCamera.viewportWidth, orthoCamera.viewportHeight, orthoCamera), spriteBatchBck);
        template = new Template(this);
        templateStage.addActor(template);

        // create stage and set it as input processor
        painterStage = new Stage(new FitViewport(orthoCamera.viewportWidth, orthoCamera.viewportHeight, orthoCamera), spritebatch);
        painterStage.addActor(new Painting(this));

        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(mainStage);
        inputMultiplexer.addProcessor(painterStage);

        Gdx.input.setInputProcessor(inputMultiplexer);
    }

    public void setAnythingToSave(boolean anythingToSave) {
        isAnythingToSave = anythingToSave;
    }

    public void setJustPublished(boolean justPublished) {
        isJustPublished = justPublished;
    }

    public boolean isJustPublished() {
        return isJustPublished;
    }


    /**
     * Debounced by canShowUIElement; the option picks a bundled JSON list. The time is marked even
     * when the option has no list or the list is empty, and only a non-empty list is sent to the
     * listener.
     */
    public void showList(MenuOption menuOption) {
        if (androidEventListener != null && canShowUIElement()) {
            Json gson = new Json();
            ArrayList<MenuListData> listData = new ArrayList<>();
            switch (menuOption) {
                case Brush:
                    listData = gson.fromJson(ArrayList.class, MenuListData.class, Gdx.files.internal("data/brushes.json"));
                    break;
                case Palette:
                    listData = gson.fromJson(ArrayList.class, MenuListData.class, Gdx.files.internal("data/templates.json"));
                    break;
                case Options:
                    listData = gson.fromJson(ArrayList.class, MenuListData.class, Gdx.files.internal("data/options.json"));
                    break;
                default:
                    break;
            }
            setUiElementShown();
            if (listData != null && !listData.isEmpty()) {
                androidEventListener.showList(this, menuOption, listData);
            }
        }
    }

    protected void showProgress(boolean isVisible, String text) {
        if (androidEventListener != null) {
            androidEventListener.showProgressBar(isVisible, text);
        }
    }

    /**
     * Toggles the exit dialog: removes it when mainStage already holds it, adds it otherwise, and
     * marks the time for the 500 ms guard.
     */
    private void showExitDialog() {
        if (canShowUIElement()) {
            if (mainStage.getActors().contains(uiExitDialog, false)) {
                uiExitDialog.remove();
            } else {
                mainStage.addActor(uiExitDialog);
            }
            setUiElementShown();
        }
    }

    public void exitApp(Painter painter) {
        if (androidEventListener != null) {
            androidEventListener.exit(painter);
        }
    }

    /**
     * ChangeManager edits the brush list; optimizeBrushes then rebuilds the plain-brush begin and
     * end markers and renumbers posAt around the result.
     */
    public void redo() {
        changeManager.redo();
        optimizeBrushes();
        Gdx.app.log("draw5", "brushes quantity: " + brushes.size());
    }

    public void undo() {
        changeManager.undo();
        optimizeBrushes();
        Gdx.app.log("draw5", "brushes quantity: " + brushes.size());
    }

    /**
     * Posted to the render thread and guarded by isOptimising. Resets brushes, the stroke buffer
     * and undo history, forgets the project and template, clears the last-file pref and saves
     * settings, then replaces the sprite batch and shape renderer.
     */
    public void clear() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                isOptimising = true;
                brushes = new ArrayList<>();
                tempBrushes.clear();
                changeManager.clear();
                currentTemplatePath = null;
                currentProjectFilePath = null;
                currentProjectName = null;
                currentProjectThumb = null;
                // saveCurrentSettings below writes currentProjectFilePath, now null, under this
                // same key again, together with the reset template path.
                prefs.putString("prefs-last-saved-file", null);
                prefs.flush();
                saveCurrentSettings();
                // A failure in end() on the old objects is only logged, so the replacements below
                // are always created.
                try {
                    shapeRenderer.end();
                } catch (Exception e1) {
                    Gdx.app.log("draw5", "cleared: " + e1.toString());
                }
                try {
                    spritebatch.end();
                } catch (Exception e1) {
                    Gdx.app.log("draw5", "cleared: " + e1.toString());
                }
                spritebatch = new SpriteBatch();
                shapeRenderer = new ShapeRenderer();
                shapeRenderer.setAutoShapeType(true);
                shapeRenderer.setProjectionMatrix(orthoCamera.combined);
                isAnythingToSave = false;
                isOptimising = false;
                Gdx.app.log("draw5", "Cleared");
            }
        });
    }

    /**
     * Saves without asking for a name: with no project path it writes the fixed current-state file
     * under the name "Current", otherwise it rewrites the open project under its current name. It
     * never asks for a wallpaper.
     */
    public void saveState(final OnSaveEndEventListener saveEndEventListener, final boolean exitApp, final boolean publish) {
        if (currentProjectFilePath == null) {
            saveProject("MagicDrawing3/.current/current_state.json", "Current", exitApp, false, saveEndEventListener, publish);
            Gdx.app.log("draw5", "Saving state to (null): MagicDrawing3/.current/current_state.json");
        } else {
            saveProject(currentProjectFilePath, currentProjectName, exitApp, false, saveEndEventListener, publish);
            Gdx.app.log("draw5", "Saving state to: " + currentProjectFilePath);
        }
    }

    /**
     * Posted to the render thread. Builds a SavedPainting from the screen size, every brush's
     * DrawData in list order and a snapshot of the tool settings, then hands it to
     * saveProjectToFile. isAnythingToSave is cleared before any write is attempted.
     */
    public void saveProject(final String path, final String projectName, final boolean exitApp, final boolean setWallpaper, final OnSaveEndEventListener saveEndEventListener, final boolean publish) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                isAnythingToSave = false;
                if (publish) {
                    showProgress(true, "Sending..");
                } else {
                    showProgress(true, "Saving..");
                }
                final SavedPainting savedPainting = new SavedPainting();
                savedPainting.setProjectName(projectName);
                savedPainting.setScreenWidth(Gdx.graphics.getWidth());
                savedPainting.setScreenHeight(Gdx.graphics.getHeight());
                // The name is taken as current even if the write later fails.
                currentProjectName = projectName;
                Gdx.app.log("draw5", "current project name: " + currentProjectName);
                ArrayList<DrawData> drawDatas = new ArrayList<>();
                for (Brush brush : brushes) {
                    drawDatas.add(brush.getDrawData());
                }
                savedPainting.setBrushesData(drawDatas);

                final SavedSettings savedSettings = new SavedSettings();
                savedSettings.setBackgroundColor(currentBackgroundColor);
                savedSettings.setBrushColor(currentBrushColor);
                savedSettings.setBrushSize(currentBrushSize);
                savedSettings.setBrushType(currentBrushType);
                savedSettings.setGlowSize(currentGlowSize);
                savedSettings.setSpacing(currentSpacing);
                savedSettings.setTemplatePath(currentTemplatePath);
                savedPainting.setSavedSettings(savedSettings);

                saveProjectToFile(path, projectName, savedPainting, exitApp, setWallpaper, saveEndEventListener, publish);

                // For a wallpaper save, the next resume shows the app rater.
                if (setWallpaper) {
                    resumeFromSave = true;
                }
            }
        });
    }

    /**
     * Picks one of four targets by path: null starts a new project, the wallpaper file and the
     * current-state file are fixed paths, and any other path rewrites an existing project. Each
     * branch records the file and thumbnail paths inside the painting's settings, so
     * openProjectFromFile can restore them later.
     */
    private void saveProjectToFile(final String path, final String projectName, final SavedPainting savedPainting, final boolean exitApp, boolean setWallpaper, final OnSaveEndEventListener saveEndEventListener, final boolean publish) {
        final Json gson = new Json();
        // JSON list of SavedPaintingsData entries, one per saved project; only the new-project
        // branch appends to it.
        final FileHandle handleAllBin = Gdx.files.external("MagicDrawing3/projects/paintings.dat");
        if (path == null) {
            // One timestamp names both the .dat project and its .png thumbnail in the projects
            // folder, so the pair share a base name.
            final String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            final String fileName = "MagicDrawing3/projects/" + date + ".dat";
            final FileHandle handle = Gdx.files.external(fileName);
            SavedPaintingsData savedPaintingsData = new SavedPaintingsData();
            savedPaintingsData.setProjectName(projectName);
            savedPaintingsData.setDate(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date()));
            savedPaintingsData.setFileName(fileName);
            savedPaintingsData.setPathToTemplate(currentTemplatePath);

            final String pathThumb = "MagicDrawing3/projects/" + date + ".png";
            currentProjectName = projectName;
            currentProjectFilePath = fileName;
            currentProjectThumb = pathThumb;
            savedPaintingsData.setPathToThumbnail(pathThumb);
            savedPaintingsData.setFileName(fileName);
            savedPaintingsData.setProjectName(projectName);
            savedPainting.setPathToThumbnail(pathThumb);
            // Written into the painting's settings so that reopening this project points saves
            // back at the same .dat and thumbnail.
            savedPainting.getSavedSettings().setSavedFilePath(currentProjectFilePath);
            savedPainting.getSavedSettings().setThumbnailFilePath(currentProjectThumb);

            // A missing or unreadable index leaves sB null, so the list starts with just the new
            // entry; a parse that yields null or an empty list is replaced the same way. The whole
            // list is then written back over the file.
            String sB = null;
            try {
                sB = handleAllBin.readString();
            } catch (Exception e) {
                Gdx.app.log("draw5", e.toString());
            }
            try {
                ArrayList<SavedPaintingsData> paintingsList = null;
                if (sB != null) {
                    paintingsList = gson.fromJson(ArrayList.class, SavedPaintingsData.class, sB);
                    if (paintingsList == null || paintingsList.isEmpty()) {
                        paintingsList = new ArrayList<>();
                    }
                    paintingsList.add(savedPaintingsData);
                } else {
                    paintingsList = new ArrayList<>();
                    paintingsList.add(savedPaintingsData);
                }
                Gdx.app.log("draw5", "start saving file " + handleAllBin.path());
                handleAllBin.writeString(gson.toJson(paintingsList), false);
                Gdx.app.log("draw5", "finish saving file " + handleAllBin.path());
            } catch (Exception e) {
                Gdx.app.log("draw5", e.toString());
            }
            // The index is written now, but the project file only in the callback, after the
            // thumbnail PNG exists.
            saveScreenShot(false, false, false, pathThumb, exitApp, savedPainting, handle, saveEndEventListener, new OnSaveEventListener() {
                @Override
                public void onScreenShotTaken(SavedPainting savedPainting, FileHandle handle) {
                    Gdx.app.log("draw5", "start saving file " + handle.path());
                    handle.writeString(new Json().toJson(savedPainting), false);
                    Gdx.app.log("draw5", "finish saving file " + handle.path());
                    tryToShowUI();
                }
            });
        } else {
            // Wallpaper save: the JSON is written at once. With publish the thumbnail goes to the
            // current-state thumb path and the JSON is written again in the screenshot callback;
            // without it saveEnd runs directly and the listener is asked to set the wallpaper.
            if (path.contains("MagicDrawing3/.wallpaper/wallpaper.json")) {
                FileHandle fileHandle = Gdx.files.external("MagicDrawing3/.wallpaper/wallpaper.json");
                currentProjectFilePath = path;
                if (publish) {
                    currentProjectThumb = "MagicDrawing3/.current/current_thumb.png";
                }
                savedPainting.getSavedSettings().setSavedFilePath(currentProjectFilePath);
                savedPainting.getSavedSettings().setThumbnailFilePath(currentProjectThumb);
                Gdx.app.log("draw5", "start saving file " + fileHandle.path());
                fileHandle.writeString(gson.toJson(savedPainting, SavedPainting.class), false);
                currentProjectFilePath = path;
                Gdx.app.log("draw5", "finish saving file " + fileHandle.path());
                if (publish) {
                    saveScreenShot(false, false, false, currentProjectThumb, exitApp, savedPainting, fileHandle, saveEndEventListener, new OnSaveEventListener() {
                        @Override
                        public void onScreenShotTaken(SavedPainting savedPainting, FileHandle handle) {
                            Gdx.app.log("draw5", "start saving file " + handle.path());
                            savedPainting.getSavedSettings().setSavedFilePath(currentProjectFilePath);
                            savedPainting.getSavedSettings().setThumbnailFilePath(currentProjectThumb);
                            handle.writeString(new Json().toJson(savedPainting, SavedPainting.class), false);
                            Gdx.app.log("draw5", "finish saving file " + handle.path());
                            tryToShowUI();
                        }
                    });
                } else {
                    saveEnd(currentProjectName, exitApp, saveEndEventListener);
                    if (setWallpaper) {
                        if (androidEventListener != null) {
                            androidEventListener.setWallpaper();
                        }
                    }
                }
            } else if (path.contains("MagicDrawing3/.current/current_state.json")) {
                FileHandle fileHandle = Gdx.files.external("MagicDrawing3/.current/current_state.json");
                Gdx.app.log("draw5", "start saving file " + fileHandle.path());
                currentProjectFilePath = path;
                currentProjectThumb = "MagicDrawing3/.current/current_thumb.png";
                savedPainting.getSavedSettings().setSavedFilePath(currentProjectFilePath);
                savedPainting.getSavedSettings().setThumbnailFilePath(currentProjectThumb);
                fileHandle.writeString(gson.toJson(savedPainting, SavedPainting.class), false);
                Gdx.app.log("draw5", "finish saving file " + fileHandle.path());
                saveScreenShot(false, false, false, currentProjectThumb, exitApp, savedPainting, fileHandle, saveEndEventListener, new OnSaveEventListener() {
                    @Override
                    public void onScreenShotTaken(SavedPainting savedPainting, FileHandle handle) {
                        Gdx.app.log("draw5", "start saving file " + handle.path());
                        savedPainting.getSavedSettings().setSavedFilePath(currentProjectFilePath);
                        savedPainting.getSavedSettings().setThumbnailFilePath(currentProjectThumb);
                        handle.writeString(new Json().toJson(savedPainting, SavedPainting.class), false);
                        Gdx.app.log("draw5", "finish saving file " + handle.path());
                        tryToShowUI();
                    }
                });
            } else {
                FileHandle fileHandle = Gdx.files.external(path);
                // Writes only when exists() is true for both this file and the index. Otherwise the
                // painting is saved as a new project.
                if (fileHandle.exists() && handleAllBin.exists()) {
                    // The thumbnail reuses currentProjectThumb; if that is null, saveScreenShot
                    // shows progress and writes a full-size PNG under savedImgs instead of a
                    // thumbnail.
                    saveScreenShot(false, false, false, currentProjectThumb, exitApp, savedPainting, fileHandle, saveEndEventListener, new OnSaveEventListener() {
                        @Override
                        public void onScreenShotTaken(SavedPainting savedPainting, FileHandle handle) {
                            Gdx.app.log("draw5", "start saving file " + handle.path());
                            savedPainting.getSavedSettings().setSavedFilePath(currentProjectFilePath);
                            savedPainting.getSavedSettings().setThumbnailFilePath(currentProjectThumb);
                            handle.writeString(new Json().toJson(savedPainting, SavedPainting.class), false);
                            Gdx.app.log("draw5", "finish saving file " + handle.path());
                            tryToShowUI();
                        }
                    });
                } else {
                    // Recurses once with a null path, which takes the new-project branch; that
                    // branch never recurses, so this ends.
                    saveProjectToFile(null, projectName, savedPainting, exitApp, setWallpaper, saveEndEventListener, publish);
                }
            }
        }
    }

    /**
     * Common end of a save: schedules the UI to return, stores settings and the last-file pref,
     * hides the progress bar, then exits or shows a toast, for example "Sky saved!" for project
     * "Sky" or "Changes saved!" for a null name. The listener gets the final project, template and
     * thumbnail paths last.
     */
    private void saveEnd(String projectName, boolean exitApp, OnSaveEndEventListener saveEndEventListener) {
        tryToShowUI();
        saveCurrentSettings();
        Gdx.app.log("draw5", "Saved to file: " + currentProjectFilePath);
        showProgress(false, null);
        if (exitApp) {
            exitApp(null);
        } else {
            if (projectName == null) {
                showToast("Changes saved!");
            } else {
                showToast(projectName + " saved!");
            }
        }
        if (saveEndEventListener != null) {
            saveEndEventListener.saveEnd(currentProjectFilePath, currentTemplatePath, currentProjectThumb);
        }
    }

    /**
     * Stores the tool settings as JSON and the current project path as the file create reopens
     * next time; flush writes both to storage.
     */
    private void saveCurrentSettings(){
        Json gson = new Json();
        SavedSettings savedSettings = new SavedSettings();
        savedSettings.setBackgroundColor(currentBackgroundColor);
        savedSettings.setBrushColor(currentBrushColor);
        savedSettings.setBrushSize(currentBrushSize);
        savedSettings.setBrushType(currentBrushType);
        savedSettings.setGlowSize(currentGlowSize);
        savedSettings.setSpacing(currentSpacing);
        savedSettings.setTemplatePath(currentTemplatePath);
        String json = gson.toJson(savedSettings, SavedSettings.class);
        prefs.putString("prefs-saved-settings", json);
        prefs.putString("prefs-last-saved-file", currentProjectFilePath);
        prefs.flush();
        Gdx.app.log("draw5", "saved settings" + savedSettings);
    }

    /**
     * Hides the UI first and captures inside the hide callback of uiPainter. A non-null
     * pathToThumb gives a 320x480 thumbnail at that path; null gives a full-size PNG named by
     * timestamp under savedImgs. With a listener it writes the project file and finishes through
     * saveEnd; without one it only hides the progress bar.
     */
    public void saveScreenShot(final boolean share, final boolean fbShare, final boolean publish, final String pathToThumb, final boolean exitApp, final SavedPainting savedPainting, final FileHandle handleToFile, final OnSaveEndEventListener saveEndEventListener, final OnSaveEventListener listener) {
        if (pathToThumb == null) {
            showProgress(true, "Saving..");
        }
        Gdx.app.log("draw5", "screenshot: hide UI");
        uiPainter.hideUIwithDelay(new OnUIHideListener() {
            @Override
            public void onUiHide() {
                // flipY true turns OpenGL's bottom-up rows into the top-down order the PNG writer
                // expects. The array holds width × height × 4 bytes, the size of the RGBA8888
                // pixmap it is copied into.
                byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), true);
                Pixmap pixmap = new Pixmap(Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), Pixmap.Format.RGBA8888);
                BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
                Gdx.app.log("draw5", "screenshot: create empty pixmap");
                String name;

                if (pathToThumb != null) {
                    name = pathToThumb;
                    FileHandle thumbHandle = Gdx.files.external(pathToThumb);
                    // An older thumbnail at the same path is deleted before the new one is
                    // written.
                    if (thumbHandle.exists()) {
                        thumbHandle.delete();
                    }
                    // The whole frame is stretched into 320x480 with no aspect correction; a
                    // 1080x1920 back buffer is scaled by 320/1080 across and 480/1920 down.
                    Pixmap dst = new Pixmap(320, 480, Pixmap.Format.RGBA8888);
                    dst.drawPixmap(pixmap, 0, 0, pixmap.getWidth(), pixmap.getHeight(), 0, 0, dst.getWidth(), dst.getHeight());
                    Gdx.app.log("draw5", "screenshot: draw dst pixmap");
                    PixmapIO.writePNG(Gdx.files.external(pathToThumb), dst);
                    Gdx.app.log("draw5", "screenshot: write dst pixmap to png");
                    dst.dispose();
                    Gdx.app.log("draw5", "screenshot: dispose dst pixmap");
                } else {
                    String date = new SimpleDateFormat("yyyyMMdd_HHmmss")
                            .format(new Date());
                    name = "/MagicDrawing3/savedImgs/" + date + ".png";
                    PixmapIO.writePNG(Gdx.files.external(name), pixmap);
                    Gdx.app.log("draw5", "screenshot: write regular pixmap to png");
                }
                Gdx.app.log("draw5", "Saved file screenshot: " + name);
                pixmap.dispose();
                Gdx.app.log("draw5", "screenshot: dispose regular pixmap");
                uiPainter.setShowUi(true);
                Gdx.app.log("draw5", "screenshot: show UI");
                // Any of the three share flags sends the saved image path to the gallery; fbShare
                // and publish also set resumeFromSave.
                if (share || fbShare || publish) {
                    addToGallery(name, share, fbShare, publish);
                }
                if (fbShare || publish) {
                    resumeFromSave = true;
                }
                if (listener != null) {
                    // After the listener writes the project, saveEnd uses the painting's own
                    // project name for the toast.
                    listener.onScreenShotTaken(savedPainting, handleToFile);
                    saveEnd(savedPainting.getProjectName(), exitApp, saveEndEventListener);
                } else {
                    showProgress(false, null);
                }
                uiPainter.showUI();
            }
        });
    }

    /**
     * Skipped when there is no listener or no path.
     */
    private void addToGallery(String path, boolean share, boolean fbShare, boolean publish) {
        if (androidEventListener != null && path != null) {
            androidEventListener.addPhotoToGallery(path, share, fbShare, publish);
        }
    }

    /**
     * Loads a saved painting and replaces brushes and the current settings. Undo history is
     * cleared up front, before the file is read. A non-null templatePath overrides the template
     * stored in the file. The callback runs and isOptimising is reset even when reading or parsing
     * fails; a failure is logged and leaves no project file path.
     */
    public void openProjectFromFile(final String filename, final String templatePath, final OnFileOpen onFileOpen) {
        isAnythingToSave = false;
        changeManager.clear();
        showProgress(true, "Loading..");
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // render skips drawing until this is reset after the load.
                isOptimising = true;
                try {
                    Gdx.app.log("draw5", "Opening project from file: " + filename);
                    String json = Gdx.files.external(filename).readString();
                    Json gson = new Json();
                    SavedPainting savedPainting = gson.fromJson(SavedPainting.class, json);
                    if (savedPainting != null) {
                        currentBackgroundColor = savedPainting.getSavedSettings().getBackgroundColor();
                        currentTemplatePath = savedPainting.getSavedSettings().getTemplatePath();
                        currentBrushSize = savedPainting.getSavedSettings().getBrushSize();
                        currentBrushType = savedPainting.getSavedSettings().getBrushType();
                        currentBrushColor = savedPainting.getSavedSettings().getBrushColor();

                        // Restored paths make the next saveState rewrite this same project and
                        // thumbnail.
                        currentProjectFilePath = savedPainting.getSavedSettings().getSavedFilePath();
                        currentProjectThumb = savedPainting.getSavedSettings().getThumbnailFilePath();
                        currentProjectName = savedPainting.getProjectName();
                        Gdx.app.log("draw5", "Open file project settings: " + savedPainting.getSavedSettings());
                        Gdx.app.log("template", ": " + currentTemplatePath);
                        // Applied after the stored template path was read, so a caller-supplied
                        // template wins.
                        if (templatePath != null) {
                            currentTemplatePath = templatePath;
                        }

                        // Builds a new list: a DrawData with a brushTypeOrigin always becomes an
                        // AnimatedBrush; otherwise its type picks the class, and types the switch
                        // does not list, such as the eraser type, add nothing. posAt values are
                        // kept as stored.
                        ArrayList<DrawData> drawDataList = savedPainting.getBrushesData();
                        brushes = new ArrayList<>();
                        for (DrawData drawData : drawDataList) {
                            if (drawData.getBrushTypeOrigin() != null) {
                                brushes.add(new AnimatedBrush(drawData));
                            } else {
                                switch (drawData.getBrushType()) {
                                    case AnimatedBrush_AmberHeart:
                                    case Animated_Diamond_Brush:
                                    case AnimatedBrush_BlueCrystal:
                                    case AnimatedBrush_BlueDiamond:
                                    case AnimatedBrush_BlueFireWork:
                                    case AnimatedBrush_BlueHeart:
                                    case AnimatedBrush_BlueHeart2:
                                    case AnimatedBrush_BlueSparkle:
                                    case AnimatedBrush_BrownCrystal:
                                    case AnimatedBrush_Butterfly1:
                                    case AnimatedBrush_Butterfly2:
                                    case AnimatedBrush_Butterfly3:
                                    case AnimatedBrush_Butterfly4:
                                    case AnimatedBrush_DarkBlueDiamondHeart:
                                    case AnimatedBrush_DarkBlueHeart2:
                                    case AnimatedBrush_DarkBluePearl:
                                    case AnimatedBrush_DarkGreenPearl:
                                    case AnimatedBrush_DarkRedPearl:
                                    case AnimatedBrush_Diamond:
                                    case AnimatedBrush_DiamondEmerald:
                                    case AnimatedBrush_DiamondPink:
                                    case AnimatedBrush_RainbowDiamond:
                                    case AnimatedBrush_DiamondFlower1:
                                    case AnimatedBrush_DiamondFlower2:
                                    case AnimatedBrush_DiamondFlower3:
                                    case AnimatedBrush_DiamondStar1:
                                    case AnimatedBrush_DiamondStar2:
                                    case AnimatedBrush_DiamondBlueStar:
                                    case AnimatedBrush_DiamondDarkBlueStar:
                                    case AnimatedBrush_DiamondGreenStar:
                                    case AnimatedBrush_DiamondPinkStar:
                                    case AnimatedBrush_DiamondRedStar:
                                    case AnimatedBrush_DiamondYellowStar:
                                    case AnimatedBrush_Fire1:
                                    case AnimatedBrush_Fire2:
                                    case AnimatedBrush_FireworkGreen:
                                    case AnimatedBrush_FireworkPink:
                                    case AnimatedBrush_FireworkRed:
                                    case AnimatedBrush_FireworkYellow:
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
                                    case AnimatedBrush_SilverHeart:
                                    case AnimatedBrush_GreenHeart:
                                    case AnimatedBrush_OrangeHeart:
                                    case AnimatedBrush_PurpleHeart:
                                    case AnimatedBrush_PinkHeart:
                                    case AnimatedBrush_RedHeart:
                                    case AnimatedBrush_YellowHeart:
                                    case AnimatedBrush_RainbowHeart:
                                    case AnimatedBrush_DiamondRedHeart:
                                    case AnimatedBrush_DiamondPinkHeart:
                                    case AnimatedBrush_GreenCrystal:
                                    case AnimatedBrush_PinkCrystal:
                                    case AnimatedBrush_RedCrystal:
                                    case AnimatedBrush_VioletCrystal:
                                    case AnimatedBrush_RainbowCrystal:
                                    case AnimatedBrush_Jewel:
                                    case AnimatedBrush_LightBluePearl:
                                    case AnimatedBrush_LightGreenPearl:
                                    case AnimatedBrush_LightRedPearl:
                                    case AnimatedBrush_PinkPearl:
                                    case AnimatedBrush_Shells:
                                    case AnimatedBrush_Shell1:
                                    case AnimatedBrush_Shell2:
                                    case AnimatedBrush_Shell3:
                                    case AnimatedBrush_Sparkle:
                                    case AnimatedBrush_GreenSparkle:
                                    case AnimatedBrush_PinkSparkle:
                                    case AnimatedBrush_RedSparkle:
                                    case AnimatedBrush_Ruby:
                                        brushes.add(new AnimatedBrush(drawData));
                                        break;
                                    case Random_Flowers_1:
                                    case Random_Flowers_2:
                                    case Random_Crystal:
                                    case Random_Pearls:
                                    case Random_Butterflies:
                                    case Random_Stars:
                                    case Random_Fireworks:
                                    case Random_Hearts:
                                    case Random_Diamonds:
                                        brushes.add(new RandomBrush(drawData));
                                        break;
                                    case Glow:
                                        brushes.add(new Glow(drawData));
                                        break;
                                    case DiamondBrush:
                                        brushes.add(new Diamond(drawData));
                                        break;
                                    case Glitter_Red:
                                    case Glitter_Blue:
                                    case Glitter_Gold:
                                    case Glitter_Green:
                                    case Glitter_Pink:
                                    case Glitter_Silver:
                                    case Glitter_Turkus:
                                    case Glitter_Violet:
                                    case Chalk:
                                    case Chalk_Green:
                                    case Chalk_Orange:
                                    case Chalk_Pink:
                                    case Chalk_Purple:
                                    case Chalk_Red:
                                    case Chalk_Yellow:
                                    case Chalk_Blue:
                                        brushes.add(new Glitter(drawData));
                                        break;
                                    case Golden_Brush:
                                    case Golden_Brush2:
                                    case Silver_Brush:
                                        brushes.add(new Pipe(drawData));
                                        break;
                                    case Plain_Brush:
                                        brushes.add(new PlainBrush2(drawData));
                                        break;
                                    case Plain_Brush_Begin:
                                        brushes.add(new PlainBrushBegin(drawData));
                                        break;
                                    case Plain_Brush_End:
                                        brushes.add(new PlainBrushEnd(drawData));
                                        break;
                                    default:
                                        break;
                                }


                            }
                        }

                    }


                } catch (Exception e) {
                    Gdx.app.log("draw5", e.toString());
                    // A painting that failed part way is not saved over its file.
                    currentProjectFilePath = null;
                }
                isOptimising = false;
                showProgress(false, null);
                if (onFileOpen != null) {
                    onFileOpen.fileOpen();
                }
            }
        });
    }

    /**
     * Runs setShowUi(false) on the render thread through postRunnable.
     */
    public void hideUi() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                uiPainter.setShowUi(false);
            }
        });
    }


    /**
     * Removes every PlainBrushBegin and PlainBrushEnd, then wraps each run of consecutive
     * PlainBrush2 in a new Begin before it and a new End after it, and renumbers posAt to match
     * each brush's index. render skips drawing while isOptimising is set.
     */
    private void optimizeBrushes() {
        isOptimising = true;
        ArrayList<Brush> brushesToRemove = new ArrayList<>();
        ArrayList<Brush> brushesToAdd = new ArrayList<>();

        for (Brush brush : brushes) {
            if (brush instanceof PlainBrushBegin || brush instanceof PlainBrushEnd) {
                brushesToRemove.add(brush);
            }
        }

        brushes.removeAll(brushesToRemove);

        boolean isInLoop = false;
        // Each marker's insert index is given in final-list terms: i plus the markers already
        // queued. Example: [G, P, P, G] gives Begin at 1 and End at 3 + 1 = 4, and inserting in
        // queue order yields [G, B, P, P, E, G].
        for (int i = 0; i < brushes.size(); i++) {
            if (brushes.get(i) instanceof PlainBrush2) {
                if (i == 0) {
                    brushesToAdd.add(new PlainBrushBegin(new DrawData(BrushType.Plain_Brush_Begin, 0)));
                    isInLoop = true;
                } else {
                    if (!isInLoop) {
                        brushesToAdd.add(new PlainBrushBegin(new DrawData(BrushType.Plain_Brush_Begin, i + brushesToAdd.size())));
                        isInLoop = true;
                    }
                }
                // A run that reaches the end of the list, even a run of one, is closed here.
                if (i == brushes.size() - 1) {
                    // For [P] the End goes to 0 + 1 + 1 = 2, after the Begin at 0, giving [B, P,
                    // E].
                    brushesToAdd.add(new PlainBrushEnd(new DrawData(BrushType.Plain_Brush_End, i + 1 + brushesToAdd.size())));
                }
            } else {
                if (isInLoop) {
                    brushesToAdd.add(new PlainBrushEnd(new DrawData(BrushType.Plain_Brush_End, i + brushesToAdd.size())));
                    isInLoop = false;
                }
            }

        }

        // Inserts must run in the queued, ascending order, since each index assumes all earlier
        // markers are already in place.
        for (Brush brush : brushesToAdd) {
            brushes.add(brush.getDrawData().getPosAt(), brush);
        }

        // Renumbering makes every posAt equal its index, including brushes shifted by the inserts.
        for (int i = 0; i < brushes.size(); i++) {
            brushes.get(i).getDrawData().setPosAt(i);
        }
        isOptimising = false;
    }

    /**
     * Starts a stroke: marks the painting changed and not yet sent, sets distanceConst for the
     * type and places the first brush. The pipe, plain, eraser and glitter types also move the
     * last point here, so their first drag is measured from the touch.
     */
    public void touchDownBrush(float screenX, float screenY) {
        isAnythingToSave = true;
        isJustPublished = false;
        Vector3 pos = new Vector3(screenX, screenY, 0);
        Vector3 tempPos = new Vector3(0, 0, 0);
        switch (currentBrushType) {
            case DiamondBrush:
                distanceConst = 16;
                // Diamond spacing is 16, and touchDraggedBrush also multiplies the minimum
                // distance by the brush size.
                addNewLines(new Diamond(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size())));
                break;
            case Animated_Diamond_Brush:
                if (currentSpacing == 1) {
                    distanceConst = 10;
                } else if (currentSpacing == 2) {
                    distanceConst = 20;
                } else if (currentSpacing == 3) {
                    distanceConst = 30;
                }
                addNewLines(new AnimatedBrush(new DrawData(currentBrushType, pos, currentBrushSize, null, 0)));
                break;

            case AnimatedBrush_AmberHeart:
            case AnimatedBrush_BlueCrystal:
            case AnimatedBrush_BlueDiamond:
            case AnimatedBrush_BlueFireWork:
            case AnimatedBrush_BlueHeart:
            case AnimatedBrush_BlueHeart2:
            case AnimatedBrush_BlueSparkle:
            case AnimatedBrush_BrownCrystal:
            case AnimatedBrush_Butterfly1:
            case AnimatedBrush_Butterfly2:
            case AnimatedBrush_Butterfly3:
            case AnimatedBrush_Butterfly4:
            case AnimatedBrush_DarkBlueDiamondHeart:
            case AnimatedBrush_DarkBlueHeart2:
            case AnimatedBrush_DarkBluePearl:
            case AnimatedBrush_DarkGreenPearl:
            case AnimatedBrush_DarkRedPearl:
            case AnimatedBrush_Diamond:
            case AnimatedBrush_DiamondEmerald:
            case AnimatedBrush_DiamondPink:
            case AnimatedBrush_DiamondRedHeart:
            case AnimatedBrush_DiamondPinkHeart:
            case AnimatedBrush_Fire1:
            case AnimatedBrush_Fire2:
            case AnimatedBrush_FireworkGreen:
            case AnimatedBrush_FireworkPink:
            case AnimatedBrush_FireworkRed:
            case AnimatedBrush_FireworkYellow:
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
            case AnimatedBrush_SilverHeart:
            case AnimatedBrush_GreenHeart:
            case AnimatedBrush_OrangeHeart:
            case AnimatedBrush_PurpleHeart:
            case AnimatedBrush_PinkHeart:
            case AnimatedBrush_RedHeart:
            case AnimatedBrush_YellowHeart:
            case AnimatedBrush_RainbowHeart:
            case AnimatedBrush_GreenCrystal:
            case AnimatedBrush_PinkCrystal:
            case AnimatedBrush_RedCrystal:
            case AnimatedBrush_VioletCrystal:
            case AnimatedBrush_RainbowCrystal:
            case AnimatedBrush_Jewel:
            case AnimatedBrush_LightBluePearl:
            case AnimatedBrush_LightGreenPearl:
            case AnimatedBrush_LightRedPearl:
            case AnimatedBrush_PinkPearl:
            case AnimatedBrush_Shells:
            case AnimatedBrush_Shell1:
            case AnimatedBrush_Shell2:
            case AnimatedBrush_Shell3:
            case AnimatedBrush_Sparkle:
            case AnimatedBrush_GreenSparkle:
            case AnimatedBrush_PinkSparkle:
            case AnimatedBrush_RedSparkle:
            case AnimatedBrush_Ruby:
            case AnimatedBrush_DiamondBlueStar:
            case AnimatedBrush_DiamondDarkBlueStar:
            case AnimatedBrush_DiamondGreenStar:
            case AnimatedBrush_DiamondPinkStar:
            case AnimatedBrush_DiamondRedStar:
            case AnimatedBrush_DiamondYellowStar:
            case AnimatedBrush_DiamondStar1:
            case AnimatedBrush_DiamondStar2:
            case AnimatedBrush_DiamondFlower1:
            case AnimatedBrush_DiamondFlower2:
            case AnimatedBrush_DiamondFlower3:
            case AnimatedBrush_RainbowDiamond:
                if (currentSpacing == 1) {
                    distanceConst = 10;
                } else if (currentSpacing == 2) {
                    distanceConst = 20;
                } else if (currentSpacing == 3) {
                    distanceConst = 30;
                }

                addNewLines(new AnimatedBrush(new DrawData(currentBrushType, pos, currentBrushSize, null, 0)));
                break;
            case Random_Flowers_1:
            case Random_Flowers_2:
            case Random_Crystal:
            case Random_Pearls:
            case Random_Butterflies:
            case Random_Stars:
            case Random_Fireworks:
            case Random_Hearts:
            case Random_Diamonds:
                if (currentSpacing == 1) {
                    distanceConst = 10;
                } else if (currentSpacing == 2) {
                    distanceConst = 20;
                } else if (currentSpacing == 3) {
                    distanceConst = 30;
                }

                addNewLines(new RandomBrush(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size())));
                break;
            case Glow:
                distanceConst = 5;
                addNewLines(new Glow(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size())));
                break;

            case Golden_Brush2:
            case Silver_Brush:
            case Golden_Brush:
                // The interpolating types never read distanceConst; their spacing comes from the
                // brush size in touchDraggedBrush.
                distanceConst = 1;
                lastScreenX = pos.x;
                lastScreenY = pos.y;
                addNewLines(new Pipe(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size())));
                break;
            case Plain_Brush:
                distanceConst = 1;
                lastScreenX = pos.x;
                lastScreenY = pos.y;
                // A tap already makes a closed run: Begin, one PlainBrush2 and End go into both
                // lists in that order, with posAt n, n+1 and n+2 for a list of n brushes, since
                // brushes.size() grows between the calls. Drag points are later inserted before
                // the last two entries, so End stays last.
                addNewLines(new PlainBrushBegin(new DrawData(BrushType.Plain_Brush_Begin, tempPos, 0, currentBrushColor, brushes.size())));
                addNewLines(new PlainBrush2(new DrawData(BrushType.Plain_Brush, pos, currentBrushSize, currentBrushColor, brushes.size())));
                addNewLines(new PlainBrushEnd(new DrawData(BrushType.Plain_Brush_End, new Vector3(1, 1, 1), 0, currentBrushColor, brushes.size())));
                break;
            case Eraser_Brush:
                distanceConst = 1;
                lastScreenX = pos.x;
                lastScreenY = pos.y;
                // The eraser trail goes into brushes only, not tempBrushes, so it is not part of
                // any DrawBrushChange.
                eraserBrushVisible = new EraserBrushVisible(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size()));
                brushes.add(eraserBrushVisible);
                break;
            case Glitter_Red:
            case Glitter_Blue:
            case Glitter_Gold:
            case Glitter_Green:
            case Glitter_Pink:
            case Glitter_Silver:
            case Glitter_Turkus:
            case Glitter_Violet:
            case Chalk:
            case Chalk_Pink:
            case Chalk_Red:
            case Chalk_Green:
            case Chalk_Yellow:
            case Chalk_Purple:
            case Chalk_Orange:
            case Chalk_Blue:
                distanceConst = 1;
                lastScreenX = pos.x;
                lastScreenY = pos.y;
                addNewLines(new Glitter(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size())));
                break;
            default:
                break;
        }
    }

    /**
     * Threshold types (diamond, animated, random, glow) place a brush at the pointer only when the
     * distance to the last point exceeds getMinimumDistance, and move the last point only then, so
     * slow moves add up until the threshold. Interpolating types (pipe, plain, glitter) fill the
     * segment with evenly spaced brushes and always move the last point.
     */
    public void touchDraggedBrush(float screenX, float screenY) {
        Vector3 pos = new Vector3(screenX, screenY, 0);
        Vector3 tempPosForErase = new Vector3(0, 0, 0);
        int size = 0;
        float distance = new Vector2(pos.x, pos.y).dst(new Vector2(lastScreenX, lastScreenY));
        Collection<Brush> brushesToRemove;
        switch (currentBrushType) {
            case DiamondBrush:
                // Example: distanceConst 16 on a 1080-wide, 1920-high screen with brush size 2
                // needs more than 16 × 1920 / 1080 × 2 ≈ 56.9 px.
                if (distance > getMinimumDistance() * currentBrushSize) {
                    addNewLines(new Diamond(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size())));
                    lastScreenX = pos.x;
                    lastScreenY = pos.y;
                }
                break;
            case Animated_Diamond_Brush:
                if (distance > getMinimumDistance()) {
                    addNewLines(new AnimatedBrush(new DrawData(currentBrushType, pos, currentBrushSize, null, 0)));
                    lastScreenX = pos.x;
                    lastScreenY = pos.y;
                }

                break;
            case Glow:
                if (distance > getMinimumDistance()) {
                    addNewLines(new Glow(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size())));
                    lastScreenX = pos.x;
                    lastScreenY = pos.y;
                }
                break;
            case Golden_Brush2:
            case Golden_Brush:
            case Silver_Brush:
                // Step size in pixels is the brush size times 4, rounded; size 5 gives 20.
                size = MathUtils.round(currentBrushSize * 4f);
                if (size != 0) {
                    // Places a brush at each multiple of size along the segment, at fraction
                    // i/distance between the last point and the pointer; a drag shorter than one
                    // step places none here.
                    for (int i = 1; i <= distance; i++) {
                        if (i % size == 0) {
                            float move = (i / distance);
                            float newMoveX = (1 - move) * lastScreenX + move * pos.x;
                            float newMoveY = (1 - move) * lastScreenY + move * pos.y;
                            tempPosForErase = new Vector3(newMoveX, newMoveY, 0);
                            addNewLines(new Pipe(new DrawData(currentBrushType, tempPosForErase, currentBrushSize, null, brushes.size())));
                        }
                    }
                }
                // End-point rule for short moves: when the accumulated distance exceeds this move,
                // is over half a step, and this move is shorter than a step, a brush goes at the
                // pointer and the sum resets; otherwise this move is added to the sum.
                if (lastDistanceAccum > distance) {
                    if (lastDistanceAccum > size / 2f && distance < size) {
                        addNewLines(new Pipe(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size())));
                        lastDistanceAccum = 0;
                    } else {
                        lastDistanceAccum = lastDistanceAccum + distance;
                    }
                } else {
                    lastDistanceAccum = lastDistanceAccum + distance;
                }
                lastScreenX = pos.x;
                lastScreenY = pos.y;
                break;
            case Plain_Brush:
                // Plain step is half the brush size, rounded: size 6 gives 3, and a 10 px drag
                // places points at fractions 0.3, 0.6 and 0.9. A size that rounds to 0, such as
                // 0.8, skips the loop, and distance < size can never hold, so no point is added.
                size = MathUtils.round(currentBrushSize * 0.5f);
                if (size != 0) {
                    for (int i = 1; i <= distance; i++) {
                        if (i % size == 0) {
                            float move = (i / distance);
                            float newMoveX = (1 - move) * lastScreenX + move * pos.x;
                            float newMoveY = (1 - move) * lastScreenY + move * pos.y;
                            tempPosForErase = new Vector3(newMoveX, newMoveY, 0);
                            // Inserted ahead of the last two entries in both lists, so the End
                            // marker from touch-down stays last.
                            addNewLines(new PlainBrush2(new DrawData(BrushType.Plain_Brush, tempPosForErase, currentBrushSize, currentBrushColor, brushes.size())), true);
                        }
                    }
                }
                // Example with step 3 and 1 px moves: the sum goes 0 to 1, then 1 to 2, then 2 >
                // 1, 2 > 1.5 and 1 < 3 place a point and reset, so a point lands every third move.
                if (lastDistanceAccum > distance) {
                    if (lastDistanceAccum > size / 2f && distance < size) {
                        addNewLines(new PlainBrush2(new DrawData(BrushType.Plain_Brush, pos, currentBrushSize, currentBrushColor, brushes.size())), true);
                        lastDistanceAccum = 0;
                    } else {
                        lastDistanceAccum = lastDistanceAccum + distance;
                    }
                } else {
                    lastDistanceAccum = lastDistanceAccum + distance;
                }
                lastScreenX = pos.x;
                lastScreenY = pos.y;
                break;
            case Glitter_Red:
            case Glitter_Blue:
            case Glitter_Gold:
            case Glitter_Green:
            case Glitter_Pink:
            case Glitter_Silver:
            case Glitter_Turkus:
            case Glitter_Violet:
            case Chalk:
            case Chalk_Pink:
            case Chalk_Red:
            case Chalk_Green:
            case Chalk_Yellow:
            case Chalk_Purple:
            case Chalk_Orange:
            case Chalk_Blue:
                // Glitter and chalk step is 23 times the brush size, and the end-point rule below
                // uses a third of a step instead of a half.
                size = MathUtils.round(currentBrushSize * 23f);
                if (size != 0) {
                    for (int i = 1; i <= distance; i++) {
                        if (i % size == 0) {
                            float move = (i / distance);
                            float newMoveX = (1 - move) * lastScreenX + move * pos.x;
                            float newMoveY = (1 - move) * lastScreenY + move * pos.y;
                            tempPosForErase = new Vector3(newMoveX, newMoveY, 0);
                            addNewLines(new Glitter(new DrawData(currentBrushType, tempPosForErase, currentBrushSize, null, brushes.size())));
                        }
                    }
                }
                if (lastDistanceAccum > distance) {
                    if (lastDistanceAccum > size / 3f && distance < size) {
                        addNewLines(new Glitter(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size())));
                        lastDistanceAccum = 0;
                    } else {
                        lastDistanceAccum = lastDistanceAccum + distance;
                    }
                } else {
                    lastDistanceAccum = lastDistanceAccum + distance;
                }
                lastScreenX = pos.x;
                lastScreenY = pos.y;
                break;
            case Random_Flowers_1:
            case Random_Flowers_2:
            case Random_Crystal:
            case Random_Pearls:
            case Random_Butterflies:
            case Random_Stars:
            case Random_Fireworks:
            case Random_Hearts:
            case Random_Diamonds:
                if (distance > getMinimumDistance()) {
                    addNewLines(new RandomBrush(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size())));
                    lastScreenX = pos.x;
                    lastScreenY = pos.y;
                }
                break;
            case AnimatedBrush_AmberHeart:
            case AnimatedBrush_BlueCrystal:
            case AnimatedBrush_BlueDiamond:
            case AnimatedBrush_BlueFireWork:
            case AnimatedBrush_BlueHeart:
            case AnimatedBrush_BlueHeart2:
            case AnimatedBrush_BlueSparkle:
            case AnimatedBrush_BrownCrystal:
            case AnimatedBrush_Butterfly1:
            case AnimatedBrush_Butterfly2:
            case AnimatedBrush_Butterfly3:
            case AnimatedBrush_Butterfly4:
            case AnimatedBrush_DarkBlueDiamondHeart:
            case AnimatedBrush_DarkBlueHeart2:
            case AnimatedBrush_DarkBluePearl:
            case AnimatedBrush_DarkGreenPearl:
            case AnimatedBrush_DarkRedPearl:
            case AnimatedBrush_Diamond:
            case AnimatedBrush_DiamondEmerald:
            case AnimatedBrush_DiamondPink:
            case AnimatedBrush_DiamondRedHeart:
            case AnimatedBrush_DiamondPinkHeart:
            case AnimatedBrush_Fire1:
            case AnimatedBrush_Fire2:
            case AnimatedBrush_FireworkGreen:
            case AnimatedBrush_FireworkPink:
            case AnimatedBrush_FireworkRed:
            case AnimatedBrush_FireworkYellow:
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
            case AnimatedBrush_SilverHeart:
            case AnimatedBrush_GreenHeart:
            case AnimatedBrush_OrangeHeart:
            case AnimatedBrush_PurpleHeart:
            case AnimatedBrush_PinkHeart:
            case AnimatedBrush_RedHeart:
            case AnimatedBrush_YellowHeart:
            case AnimatedBrush_RainbowHeart:
            case AnimatedBrush_GreenCrystal:
            case AnimatedBrush_PinkCrystal:
            case AnimatedBrush_RedCrystal:
            case AnimatedBrush_VioletCrystal:
            case AnimatedBrush_RainbowCrystal:
            case AnimatedBrush_Jewel:
            case AnimatedBrush_LightBluePearl:
            case AnimatedBrush_LightGreenPearl:
            case AnimatedBrush_LightRedPearl:
            case AnimatedBrush_PinkPearl:
            case AnimatedBrush_Shells:
            case AnimatedBrush_Shell1:
            case AnimatedBrush_Shell2:
            case AnimatedBrush_Shell3:
            case AnimatedBrush_Sparkle:
            case AnimatedBrush_GreenSparkle:
            case AnimatedBrush_PinkSparkle:
            case AnimatedBrush_RedSparkle:
            case AnimatedBrush_Ruby:
            case AnimatedBrush_DiamondBlueStar:
            case AnimatedBrush_DiamondDarkBlueStar:
            case AnimatedBrush_DiamondGreenStar:
            case AnimatedBrush_DiamondPinkStar:
            case AnimatedBrush_DiamondRedStar:
            case AnimatedBrush_DiamondYellowStar:
            case AnimatedBrush_DiamondStar1:
            case AnimatedBrush_DiamondStar2:
            case AnimatedBrush_DiamondFlower1:
            case AnimatedBrush_DiamondFlower2:
            case AnimatedBrush_DiamondFlower3:
            case AnimatedBrush_RainbowDiamond:
                if (distance > getMinimumDistance()) {
                    addNewLines(new AnimatedBrush(new DrawData(currentBrushType, pos, currentBrushSize, null, 0)));
                    lastScreenX = pos.x;
                    lastScreenY = pos.y;
                }
                break;
            case Eraser_Brush:
                // Extends the visible trail, creating it here if touch-down did not. The invisible
                // eraser below is used only for its rectangle at the pointer; every brush whose
                // rectangle overlaps it is removed and kept for undo.
                if (eraserBrushVisible != null) {
                    eraserBrushVisible.addPoints(pos);
                } else {
                    eraserBrushVisible = new EraserBrushVisible(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size()));
                    brushes.add(eraserBrushVisible);
                    eraserBrushVisible.addPoints(pos);
                }
                final EraserBrushInvisible eraserBrushInvisible = new EraserBrushInvisible(new DrawData(currentBrushType, pos, currentBrushSize, null, brushes.size()));
                lastScreenX = pos.x;
                lastScreenY = pos.y;

                // brushes whose bounds overlap the eraser
                brushesToRemove = Collections2.filter(brushes, new Predicate<Brush>() {
                    @Override
                    public boolean apply(Brush brush) {
                        if (brush.getRectangle() != null && eraserBrushInvisible.getRectangle() != null) {
                            return brush.getRectangle().overlaps(eraserBrushInvisible.getRectangle());
                        } else {
                            return false;
                        }
                    }
                });
                if (!brushesToRemove.isEmpty()) {
                    undoBufferEraser.addAll(brushesToRemove);
                    brushes.removeAll(brushesToRemove);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: distanceConst 20 on a 1080-wide, 1920-high screen gives 20 × 1920 / 1080 ≈ 35.6 px.
     */
    private float getMinimumDistance() {
        return (float) distanceConst * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
    }

    /**
     * Ends a stroke. For the eraser it drops every visible trail, records the erased brushes as
     * one EraserBrushChange and runs optimizeBrushes, since erasing can split or join plain runs.
     * Other types record the stroke as a DrawBrushChange and clear the redo stack. Both buffers
     * are then replaced, not cleared, so the recorded changes keep their lists.
     */
    public void touchUp() {
        lastDistanceAccum = 0;
        if (currentBrushType.equals(BrushType.Eraser_Brush)) {
            ArrayList<EraserBrushVisible> invisibleBrushes = new ArrayList<>();
            for (Brush brush : brushes) {
                if (brush instanceof EraserBrushVisible) {
                    invisibleBrushes.add((EraserBrushVisible) brush);
                }
            }
            brushes.removeAll(invisibleBrushes);
            changeManager.addToUndoStack(new EraserBrushChange(this, undoBufferEraser));
            optimizeBrushes();
        } else {
            changeManager.addToUndoStack(new DrawBrushChange(this, tempBrushes));
            changeManager.clearRedoStack();
        }
        tempBrushes = new ArrayList<>();
        undoBufferEraser = new ArrayList<>();
        Gdx.app.log("draw5", "brushes quantity: " + brushes.size());

    }

    /**
     * The brush joins both the painting and the current stroke.
     */
    private void addNewLines(Brush brush) {
        brushes.add(brush);
        tempBrushes.add(brush);
    }

    /**
     * Inserts at size − 2, in front of the last two entries: [B, P, E] becomes [B, X, P, E]. A
     * list with two or fewer entries is left unchanged.
     */
    private void addNewLines(Brush brush, boolean tempOnly) {
        if (tempOnly) {
            if (tempBrushes.size() > 2) {
                tempBrushes.add(tempBrushes.size() - 2, brush);
            }
            if (brushes.size() > 2) {
                brushes.add(brushes.size() - 2, brush);
            }
        }
    }

    /**
     * True once more than 500 ms have passed since setUiElementShown; a second tap 300 ms after a
     * list opened is ignored.
     */
    public boolean canShowUIElement() {
        return System.currentTimeMillis() - listDelay > 500;
    }

    public void setUiElementShown() {
        listDelay = System.currentTimeMillis();
    }

    /**
     * Clears to the background color, then draws the template, painting and UI stages in that
     * order, so the UI lands on top. Nothing is drawn while isOptimising is set, and an exception
     * from update or a stage is logged and the rest of the frame skipped.
     */
    @Override
    public void render() {
        Color backgroundColor = currentBackgroundColor;
        if (backgroundColor != null) {
            Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, 1);
        } else {
            Gdx.gl.glClearColor(0, 0, 0, 1);
        }

        // clear color and depth buffers
        Gdx.gl.glClear(16640);
        if (!isOptimising) {
            try {
                update(Gdx.graphics.getDeltaTime());
                spritebatch.setProjectionMatrix(orthoCamera.combined);
                spriteBatchBck.setProjectionMatrix(orthoCamera.combined);
                templateStage.draw();
                painterStage.draw();
                mainStage.draw();
            } catch (Exception e) {
                Gdx.app.log("draw5", "exception: " + e.toString());

            }
        }
    }

    /**
     * The camera updates before the stages act, then the tween manager advances by the same delta.
     */
    public void update(float deltaTime) {
        orthoCamera.update();
        templateStage.act(deltaTime);
        painterStage.act(deltaTime);
        mainStage.act(deltaTime);
        Assets.getTweenManager().update(deltaTime);
    }

    public void setCurrentBrushType(BrushType currentBrushType) {
        this.currentBrushType = currentBrushType;
    }

    public void setCurrentBrushColor(Color currentBrushColor) {
        this.currentBrushColor = currentBrushColor;
    }

    public void setCurrentBackgroundColor(Color currentBackgroundColor) {
        this.currentBackgroundColor = currentBackgroundColor;
    }

    public void setCurrentGlowSize(int currentGlowSize) {
        this.currentGlowSize = currentGlowSize;
    }

    public Color getCurrentBrushColor() {
        return currentBrushColor;
    }

    public void setCurrentBrushSize(float currentBrushSize) {
        this.currentBrushSize = currentBrushSize;
    }

    public boolean isAnythingToSave() {
        return isAnythingToSave;
    }

    public OrthoCamera getOrthoCamera() {
        return orthoCamera;
    }

    public void setOrthoCamera(OrthoCamera orthoCamera) {
        this.orthoCamera = orthoCamera;
    }

    public float getCurrentBrushSize() {
        return currentBrushSize;
    }

    public int getCurrentGlowSize() {
        return currentGlowSize;
    }

    public Color getCurrentBackgroundColor() {
        return currentBackgroundColor;
    }

    /**
     * Debounced like showList; opens the size dialog for the eraser type.
     */
    public void showEraserDialog() {
        if (androidEventListener != null && canShowUIElement()) {
            setUiElementShown();
            androidEventListener.showSelectBrushSizeDialog(this, BrushType.Eraser_Brush);
        }
    }

    public void setCurrentSpacing(int currentSpacing) {
        this.currentSpacing = currentSpacing;
    }

    public float getCurrentSpacing() {
        return currentSpacing;
    }

    public void setCurrentProjectName(String currentProjectName) {
        this.currentProjectName = currentProjectName;
    }

    public String getCurrentProjectName() {
        return currentProjectName;
    }

    public String getCurrentProjectFilePath() {
        return currentProjectFilePath;
    }

    public void setCurrentProjectFilePath(String currentProjectFilePath) {
        this.currentProjectFilePath = currentProjectFilePath;
    }

    public String getCurrentProjectThumb() {
        return currentProjectThumb;
    }

    public void setCurrentProjectThumb(String currentProjectThumb) {
        this.currentProjectThumb = currentProjectThumb;
    }

    public String getCurrentTemplatePath() {
        return currentTemplatePath;
    }

    /**
     * Same as setCurrentTemplatePath, but also logs a non-null path.
     */
    public void setCurrentTemplate(String currentTemplatePath) {
        setCurrentTemplatePath(currentTemplatePath);
        if (currentTemplatePath != null) {
            Gdx.app.log("draw5", "current template: " + currentTemplatePath);
        }
    }

    public void setCurrentTemplatePath(String currentTemplatePath) {
        this.currentTemplatePath = currentTemplatePath;
    }

    /**
     * Brings the UI back after the 0.5 passed to Timer.schedule; the save paths call it after writing.
     */
    public void tryToShowUI() {
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        uiPainter.setShowUi(true);
                    }
                });
            }
        }, 0.5f);
    }

    @Override
    public void resume() {
        // Reloads assets and tool settings from prefs; a pending resumeFromSave shows the app
        // rater once and is cleared.
        super.resume();
        Assets.init();
        loadCurrentSettings();
        Gdx.app.log("Resume", "resume");
        if (resumeFromSave) {
            resumeFromSave = false;
            showAppRater(false);
        }
    }

    @Override
    public void dispose() {
        // Unregisters from EventBus before releasing the batches, the renderer and the assets.
        EventBus.getDefault().unregister(this);
        spritebatch.dispose();
        shapeRenderer.dispose();
        if (spriteBatchBck != null) {
            spriteBatchBck.dispose();
        }
        Assets.dispose();
        super.dispose();
    }

    /**
     * isAfterSaving calls forceShow on the dialog; otherwise show is called.
     */
    public void showAppRater(boolean isAfterSaving) {
        RateDialog rateDialog = new RateDialog(true, mainStage);
        if (isAfterSaving) {
            rateDialog.forceShow();
        } else {
            rateDialog.show();
        }
    }

    /**
     * EventBus delivers this on a background thread, so the rater is built on the render thread
     * through postRunnable.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onShowAppRaterEvent(ShowAppRater event) {

        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                showAppRater(false);
            }
        });
    }

    private void showToast(String text) {
        if (androidEventListener != null && text != null) {
            androidEventListener.showToast(text);
        }
    }

    public void showCrossPromoActivity() {
        if (androidEventListener != null) {
            androidEventListener.showCrossPromoActivity();
        }
    }

    public void showShareToPublicDialog() {
        if (androidEventListener != null) {
            // The toast replaces the dialog until a new touch-down clears isJustPublished.
            if (isJustPublished) {
                showToast("This picture was already sent to Public Gallery");
            } else {
                androidEventListener.showShareToPublicDialog(this);
                androidEventListener.sendAnalytics();
            }
        }
    }

    public void showWallpaperSettings() {
        if (androidEventListener != null) {
            androidEventListener.showWallpaperSettings();
        }
    }

    public ShapeRenderer getShapeRenderer() {
        return shapeRenderer;
    }

    public void setShapeRenderer(ShapeRenderer shapeRenderer) {
        this.shapeRenderer = shapeRenderer;
    }

    /**
     * Returns the live list; after clear or openProjectFromFile, a kept reference still points to
     * the old list.
     */
    public ArrayList<Brush> getBrushes() {
        return brushes;
    }

    /**
     * render skips drawing while this is true.
     */
    public void setOptimising(boolean optimising) {
        isOptimising = optimising;
    }

    public boolean isOptimising() {
        return isOptimising;
    }
}
