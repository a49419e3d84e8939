/*
 * Builds a five-star rating overlay on a libGDX Stage and decides, from persisted counters,
 * whether to display it. The constructor creates every actor hidden: a full-screen backdrop, then
 * a group holding the frame, title, icon, stars, a hidden feedback area and a button row. The
 * caller then calls show(), which applies the preference rules, or forceShow(), which skips them.
 * A star tap goes to check(), which points the OK button at sendRateToUs or sendRateToShop. Each
 * close or send path ends in hide(). Instances share the static prefs and the static isActive
 * flag.
 */
package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.rate.events.AppRaterFeedback;
import com.jalbeza.app.magic_drawing_3.rate.events.AppRaterRate;
import com.jalbeza.app.magic_drawing_3.rate.events.AppRaterShow;
import com.jalbeza.app.magic_drawing_3.rate.events.EventRate;
import com.jalbeza.app.magic_drawing_3.rate.events.FabricEvent;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Rating prompt with five stars. A rating of 1 to 3 opens a feedback text area, and 4 or 5 sends
 * the rating to the shop. The instance is single-use, because hide(), or show() when it refuses,
 * disposes its fonts and the feedback texture.
 */
public class RateDialog {

    private static final String BACKGROUND_BLACK_40 = "rate_dialog/background_black_40.png";
    private static final String BUTTON_THIN_INACTIVE = "rate_dialog/button_thin_inactive.png";
    private static final String BUTTON_THIN_ACTIVE = "rate_dialog/button_thin_active.png";
    private static final String BUTTON_THIN_NEVER = "rate_dialog/button_thin_never.png";
    private static final String BUTTON_WIDE_INACTIVE = "rate_dialog/button_wide_inactive.png";
    private static final String BUTTON_WIDE_ACTIVE = "rate_dialog/button_wide_active.png";
    private static final String BUTTON_EXIT = "rate_dialog/button_exit.png";
    private static final String ICON = "rate_dialog/ic_launcher.png";
    private static final String STAR_CHECKED = "rate_dialog/star_checked.png";
    private static final String STAR_UNCHECKED = "rate_dialog/star_unchecked.png";
    private static final String FEEDBACK_BACKGROUND = "rate_dialog/feedback_background.png";
    private static final String GRAY = "rate_dialog/gray.png";
    /**
     * Base name only; I18NBundle adds the locale suffix when it looks up the bundle files.
     */
    private static final String LOCALIZATION = "rate_dialog/lang/lang";
    private static final String FONT_CALIBRI_BOLD = "rate_dialog/calibri_bold.ttf";

    private static final String LANG_RATE_US = "rateUs";
    private static final String LANG_OK = "ok";
    private static final String LANG_RATE_BUTTON_LATER = "rateButtonLater";
    private static final String LANG_RATE_BUTTON_NEVER = "rateButtonNever";
    private static final String LANG_TYPE_YOUR_OPINION = "typeYourOpinion";

    /**
     * TIMES_CALLED counts show() calls since the last display, TIMES_OPENED counts displays,
     * LAST_OPENED_DAY stores the day of month of the last display, and DO_NOT_SHOW_AGAIN is set by
     * the Never button.
     */
    private static final String PREF_TIMES_CALLED = "pref_times_called";
    private static final String PREF_TIMES_OPENED = "pref_times_opened";
    private static final String PREF_LAST_OPENED_DAY = "pref_last_opened_day";
    private static final String PREF_DO_NOT_SHOW_AGAIN = "pref_do_not_show_again";

    private static final int iconSize = 96;
    private static final int DIALOGS_WIDTH = 588;
    /**
     * Passed as the generator's character set, so the three fonts get glyphs only for these
     * characters.
     */
    private static final String POLISH_CHARACTERS = "A\u0104BC\u0106DE\u0118FGHIJKL\u0141MN\u0143O\u00d3PQRS\u015aTUVWXYZ\u017b\u0179a\u0105bc\u0107de\u0119fghijkl\u0142mn\u0144o\u00f3pqrs\u015btuvwxyz\u017c\u017a1234567890.,:;_!?\"+-*/()[]={}#%\u25ba'\u00e4\u00c4\u00fc\u00dc\u00df\u00cb\u00eb";

    private static final Color COLOR_GRAY = new Color(Color.valueOf("#646564"));
    private static final Color COLOR_BLUE = new Color(Color.valueOf("#14298a"));

    private ActorActiveBackground background;
    private Group group;
    private ActorDialogBackground frameBackground;
    private BitmapFont calibriBoldFontGray28;
    private BitmapFont calibriBoldFontWhite28;
    private BitmapFont calibriBoldFontBlue50;
    private ActorButton[] stars;
    private ActorButtonWithText acceptButton;
    private Group buttonGroup;
    private boolean isExpanded;
    private TextArea textArea;
    private ActorImage textAreaBackground;
    private Texture feedbackBackground;

    private boolean isFromSettings;
    /**
     * With a threshold of 1, the count test in show() passes on every call, because the counter is
     * incremented before it is tested.
     */
    private static final int callsNumber = 1;
    private static final int callsNumberToNeverButton = 3;

    private static boolean isActive = false;

    /**
     * Virtual screen size; every hard-coded coordinate in the layout assumes 720 by 1280.
     */
    private static final int HEIGHT = 1280;
    private static final int WIDTH = 720;

    /**
     * Static and read when the class is initialized, so Gdx.app must already exist when RateDialog
     * is first used; all instances share it.
     */
    private static Preferences prefs = Gdx.app.getPreferences("Rate");

    public RateDialog(boolean isFromSettings, Stage stage) {
        this.isFromSettings = isFromSettings;
        group = new Group();
        group.setVisible(false);
        // Building the Locale from the language alone drops any country, so the bundle is chosen
        // by language only.
        I18NBundle languageBundle = I18NBundle.createBundle(Gdx.files.internal(LOCALIZATION), new Locale(Locale.getDefault().getLanguage()));
        languageBundle.get(LANG_RATE_BUTTON_LATER);
        languageBundle.get(LANG_RATE_US);

        // One generator makes all three fonts, and the parameter object is reused, so each change
        // carries forward: gray and white come out at size 38, blue at 50. The fonts stay alive
        // after the generator is disposed and belong to this instance until
        // disposeFontsAndTexture().
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_CALIBRI_BOLD));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.characters = POLISH_CHARACTERS;
        parameter.minFilter = parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.size = 38;
        parameter.color = COLOR_GRAY;
        calibriBoldFontGray28 = generator.generateFont(parameter);
        parameter.color = Color.WHITE;
        calibriBoldFontWhite28 = generator.generateFont(parameter);
        parameter.color = COLOR_BLUE;
        parameter.size = 50;
        calibriBoldFontBlue50 = generator.generateFont(parameter);
        generator.dispose();

        // Added to the stage before the group, so it sits underneath the dialog; a tap on it
        // outside the dialog acts like Later.
        background = new ActorActiveBackground(BACKGROUND_BLACK_40, 0, 0, WIDTH, HEIGHT, () -> {
            onLaterButton();
        });
        stage.addActor(background);
        stage.addActor(group);
        // Centers the frame: x = (720 - 588) / 2 = 66 and y = 1280 / 2 - 351 / 2 = 464.5.
        frameBackground = new ActorDialogBackground((WIDTH - DIALOGS_WIDTH) / 2, HEIGHT / 2 - 351 / 2f,  DIALOGS_WIDTH, 351, 563, true);
        group.addActor(frameBackground);
        // last argument is the alignment (1 = center)
        group.addActor(new ActorText(frameBackground.getX(), frameBackground.getTop() - 68, frameBackground.getWidth(), 50, languageBundle.get(LANG_RATE_US).toUpperCase(), calibriBoldFontBlue50, Align.center));

        group.addActor(new ActorImage(ICON, 312, frameBackground.getTop() - 174));

        stars = new ActorButton[5];
        float x = 198;
        // Stars land at x 198, 266, 334, 402 and 470; id is a fresh copy on each pass so each
        // lambda captures its own index.
        for (int i = 0; i < 5; i++) {
            int id = i;
            stars[i] = new ActorButton(STAR_UNCHECKED, x, frameBackground.getTop() - 232, () -> check(id));
            group.addActor(stars[i]);
            x += 68;
        }

        // Both the gray panel and the text area sit 654 below the frame's top, under the initial
        // frame, and stay hidden until check() expands it.
        textAreaBackground = new ActorImage(GRAY, frameBackground.getX() + 40, frameBackground.getTop() - 654, frameBackground.getWidth() - 80, 360);
        textAreaBackground.setVisible(false);
        group.addActor(textAreaBackground);

        TextField.TextFieldStyle textFieldStyle = new TextField.TextFieldStyle();
        textFieldStyle.font = calibriBoldFontGray28;
        textFieldStyle.fontColor = Color.GRAY;
        // Kept in a field because the drawable wraps it without owning it;
        // disposeFontsAndTexture() releases it.
        feedbackBackground = new Texture(FEEDBACK_BACKGROUND);
        textFieldStyle.background = new TextureRegionDrawable(new TextureRegion(feedbackBackground));
        textArea = new TextArea("", textFieldStyle);
        textArea.setBounds(frameBackground.getX() + 50, frameBackground.getTop() - 654, frameBackground.getWidth() - 100, 350);
        textArea.setVisible(false);
        textArea.setMessageText(languageBundle.get(LANG_TYPE_YOUR_OPINION).toUpperCase());
        textArea.setMaxLength(190);
        group.addActor(textArea);

        buttonGroup = new Group();
        group.addActor(buttonGroup);
        // Opened from settings, the only button is a wide OK, scaled 2x around its center. Its
        // action stays empty until a star is tapped, and closing works only through the exit
        // button or the backdrop.
        if(isFromSettings) {
            acceptButton = new ActorButtonWithText(BUTTON_WIDE_INACTIVE, WIDTH / 2f - Assets.getTexture(BUTTON_WIDE_INACTIVE).getWidth() / 2f, frameBackground.getY() - 30, languageBundle.get(LANG_OK).toUpperCase(), calibriBoldFontWhite28, () -> {
            });
            acceptButton.setOrigin(acceptButton.getWidth() / 2, acceptButton.getHeight() / 2);
            acceptButton.setScale(2f);
            buttonGroup.addActor(acceptButton);
        }
        else {
            // This count includes only earlier displays, because show() increments it after
            // construction. Example: after four displays the stored value is 4, which is greater
            // than 3, so the fifth dialog gets a Never button.
            int timesOpened = prefs.getInteger(RateDialog.PREF_TIMES_OPENED, 0);
            if (timesOpened > callsNumberToNeverButton) {
                // Three-button row: OK is centered, Later sits to its left and Never to its right,
                // each with a 30-unit gap.
                acceptButton = new ActorButtonWithText(BUTTON_THIN_INACTIVE, WIDTH / 2f - Assets.getTexture(BUTTON_THIN_INACTIVE).getWidth() / 2f, frameBackground.getY() - 30, languageBundle.get(LANG_OK).toUpperCase(), calibriBoldFontWhite28, () -> {
                });
                ActorButtonWithText laterButton = new ActorButtonWithText(BUTTON_THIN_ACTIVE, acceptButton.getX() - Assets.getTexture(BUTTON_THIN_ACTIVE).getWidth() - 30, frameBackground.getY() - 30, languageBundle.get(LANG_RATE_BUTTON_LATER).toUpperCase(), calibriBoldFontWhite28, () -> {
                    onLaterButton();
                });
                ActorButtonWithText neverButton = new ActorButtonWithText(BUTTON_THIN_NEVER, acceptButton.getX() + Assets.getTexture(BUTTON_THIN_NEVER).getWidth() + 30, frameBackground.getY() - 30, languageBundle.get(LANG_RATE_BUTTON_NEVER).toUpperCase(), calibriBoldFontWhite28, () -> {
                onNeverButton();
                });
                buttonGroup.addActor(acceptButton);
                buttonGroup.addActor(laterButton);
                buttonGroup.addActor(neverButton);
            } else {
                    // Two-button row: OK starts 30 right of center and Later ends 30 left of
                    // center.
                    acceptButton = new ActorButtonWithText(BUTTON_THIN_INACTIVE, WIDTH / 2f + 30, frameBackground.getY() - 30, languageBundle.get(LANG_OK).toUpperCase(), calibriBoldFontWhite28, () -> {
                });
                ActorButtonWithText laterButton = new ActorButtonWithText(BUTTON_THIN_ACTIVE, WIDTH / 2f - Assets.getTexture(BUTTON_THIN_ACTIVE).getWidth() - 30, frameBackground.getY() - 30, languageBundle.get(LANG_RATE_BUTTON_LATER).toUpperCase(), calibriBoldFontWhite28, () -> {
                    onLaterButton();
                });
                buttonGroup.addActor(acceptButton);
                buttonGroup.addActor(laterButton);
            }
        }

        // The exit button is centered on the frame's top-right corner.
        group.addActor(new ActorButton(BUTTON_EXIT, frameBackground.getRight() - Assets.getTexture(BUTTON_EXIT).getWidth() / 2f, frameBackground.getTop() - Assets.getTexture(BUTTON_EXIT).getHeight() / 2f, Assets.getTexture(BUTTON_EXIT).getWidth(), Assets.getTexture(BUTTON_EXIT).getHeight(), () -> onLaterButton()));
    }

    /**
     * n is the zero-based star index, so the rating sent is n + 1.
     */
    private void check(int n) {
        if(isFromSettings)
            acceptButton.setTexturePath(BUTTON_WIDE_ACTIVE);
        else
            acceptButton.setTexturePath(BUTTON_THIN_ACTIVE);
        // Fills stars up to and including n. Example: n = 2 checks stars 0, 1 and 2 and clears 3
        // and 4.
        for(int i = 0; i < 5; i++) {
            if(i > n)
                stars[i].setTexturePath(STAR_UNCHECKED);
            else
                stars[i].setTexturePath(STAR_CHECKED);
        }
        // Indexes 0 to 2 are ratings 1 to 3, which go to feedback; indexes 3 and 4 fall to the
        // shop branch below.
        if(n < 3) {
            acceptButton.setAction(() -> sendRateToUs(n + 1));
            // Expansion runs only once; later low ratings only rebind the OK action. A later tap
            // of 4 or 5 keeps the expanded layout but switches OK to the shop.
            if(!isExpanded) {
                float moveByY = 400;
                // The frame grows 400 downward, and buttonGroup slides down by the same 400 over
                // one second so the buttons stay under the frame.
                frameBackground.expandDown(moveByY);

                Timeline sequence = Timeline.createSequence();
                Tween moveUpButtons = Tween.set(buttonGroup, 2);
                moveUpButtons.target(buttonGroup.getY());
                sequence.push(moveUpButtons);
                Tween moveDownButtons = Tween.to(buttonGroup, 2, 1f);
                moveDownButtons.ease(TweenEquations.easeInOutQuad);
                moveDownButtons.target(buttonGroup.getY() - moveByY);
                sequence.push(moveDownButtons);
                // The timeline's callback fires on completion by default, so the text area appears
                // only after the slide ends.
                sequence.setCallback((type, source) -> {
                    textArea.setVisible(true);
                    textAreaBackground.setVisible(true);
                });
                sequence.start(Assets.getTweenManager());

                // A second timeline on the same manager runs alongside the first and moves the
                // whole group toward 215.
                sequence = Timeline.createSequence();
                Tween moveUpGroup = Tween.set(group, 2);
                moveUpGroup.target(group.getY());
                sequence.push(moveUpGroup);
                Tween moveDownGroup = Tween.to(group, 2, 1f);
                moveDownGroup.ease(TweenEquations.easeInOutQuad);
                moveDownGroup.target(215);
                sequence.push(moveDownGroup);
                sequence.start(Assets.getTweenManager());

                isExpanded = true;
            }
        }
        else
            acceptButton.setAction(() -> sendRateToShop(n + 1));
    }

    /**
     * Shared by the Later button, the exit button and the backdrop tap.
     */
    private void onLaterButton() {
        hide();
    }

    /**
     * The flag is saved before hiding, so every later show() refuses until a rating send clears
     * it.
     */
    private void onNeverButton() {
        prefs.putBoolean(RateDialog.PREF_DO_NOT_SHOW_AGAIN, true);
        prefs.flush();
        hide();
    }

    /**
     * Posts three bus events, then resets the opt-out flag to false; the once-per-day rule in
     * show() still applies.
     */
    private void sendRateToShop(int n) {
        EventBus.getDefault().post(new EventRate());
        EventBus.getDefault().post(new FabricEvent(FabricEvent.Groups.SETTINGS, "tap", "rate"));
        EventBus.getDefault().post(new AppRaterRate(n));
        prefs.putBoolean(RateDialog.PREF_DO_NOT_SHOW_AGAIN, false);
        prefs.flush();
        hide();
    }

    private void sendRateToUs(int n) {
        // Sends the rating together with whatever has been typed in the feedback area.
        EventBus.getDefault().post(new AppRaterFeedback(n, textArea.getText()));
        prefs.putBoolean(RateDialog.PREF_DO_NOT_SHOW_AGAIN, false);
        prefs.flush();
        hide();
    }

    /**
     * Skips the counters, the preferences and the isActive check, and leaves isActive unchanged.
     */
    public void forceShow() {
        background.setVisible(true);
        group.setVisible(true);
    }

    /**
     * Detaches both actors from the stage and frees the fonts and texture, so this instance cannot
     * be shown again; clearing isActive lets a new instance show.
     */
    public void hide() {
        background.setVisible(false);
        group.setVisible(false);
        background.remove();
        group.remove();
        disposeFontsAndTexture();
        isActive = false;
    }

    /**
     * Each dispose releases native resources that the instance created in its constructor.
     */
    private void disposeFontsAndTexture() {
        calibriBoldFontBlue50.dispose();
        calibriBoldFontWhite28.dispose();
        calibriBoldFontGray28.dispose();
        feedbackBackground.dispose();
    }

    public boolean show() {
        // isActive is static, so a second instance refuses to show while another is active and
        // detaches its own actors. hide() clears it.
        if(isActive) {
            background.remove();
            group.remove();
            disposeFontsAndTexture();
            return false;
        }
        // Day of month in the default time zone; it is compared with the stored day to allow one
        // display a day.
        int day = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.DAY_OF_MONTH);
        // Incremented and flushed before the decision, so a call that is refused for the day or
        // the opt-out still counts; an isActive refusal returns before this.
        prefs.putInteger(RateDialog.PREF_TIMES_CALLED, prefs.getInteger(RateDialog.PREF_TIMES_CALLED, 0) + 1);
        prefs.flush();

        // shown at most once per day, unless the user opted out
        if(prefs.getInteger(RateDialog.PREF_TIMES_CALLED, 0) >= callsNumber && !prefs.getBoolean(RateDialog.PREF_DO_NOT_SHOW_AGAIN, false) && day != prefs.getInteger(RateDialog.PREF_LAST_OPENED_DAY, 0)) {
            background.setVisible(true);
            group.setVisible(true);
            isActive = true;

            // On display: the call counter resets, today's day is recorded, the open count rises
            // (which controls the Never button next time), and AppRaterShow is posted.
            prefs.putInteger(RateDialog.PREF_TIMES_CALLED, 0);
            prefs.putInteger(RateDialog.PREF_LAST_OPENED_DAY, day);
            prefs.putInteger(RateDialog.PREF_TIMES_OPENED, prefs.getInteger(RateDialog.PREF_TIMES_OPENED, 0) + 1);
            prefs.flush();
            EventBus.getDefault().post(new AppRaterShow());
            return true;
        }
        else {
            // A rejected instance has its actors detached and its fonts disposed, so forceShow() on
            // it sets visibility on actors that are off the stage.
            background.remove();
            group.remove();
            disposeFontsAndTexture();
            return false;
        }
    }
}
