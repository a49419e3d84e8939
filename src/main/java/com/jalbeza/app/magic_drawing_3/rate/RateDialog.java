package com.jalbeza.app.magic_drawing_3.rate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.freetype.a;
import com.badlogic.gdx.graphics.g2d.n_2;
import com.badlogic.gdx.graphics.l_2;
import com.badlogic.gdx.utils.m_2;
import com.jalbeza.app.magic_drawing_3.assets.Assets;
import com.jalbeza.app.magic_drawing_3.rate.events.AppRaterFeedback;
import com.jalbeza.app.magic_drawing_3.rate.events.AppRaterRate;
import com.jalbeza.app.magic_drawing_3.rate.events.AppRaterShow;
import com.jalbeza.app.magic_drawing_3.rate.events.EventRate;
import com.jalbeza.app.magic_drawing_3.rate.events.FabricEvent;

import i.a.c;
import i.a.d;

import j.c.a.h_2;
import j.c.a.p;
import j.c.a.x.a.e;
import j.c.a.x.a.j.q;
import j.c.a.x.a.j.s;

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
    private static final String LOCALIZATION = "rate_dialog/lang/lang";
    private static final String FONT_CALIBRI_BOLD = "rate_dialog/calibri_bold.ttf";

    private static final String LANG_RATE_US = "rateUs";
    private static final String LANG_OK = "ok";
    private static final String LANG_RATE_BUTTON_LATER = "rateButtonLater";
    private static final String LANG_RATE_BUTTON_NEVER = "rateButtonNever";
    private static final String LANG_TYPE_YOUR_OPINION = "typeYourOpinion";

    private static final String PREF_TIMES_CALLED = "pref_times_called";
    private static final String PREF_TIMES_OPENED = "pref_times_opened";
    private static final String PREF_LAST_OPENED_DAY = "pref_last_opened_day";
    private static final String PREF_DO_NOT_SHOW_AGAIN = "pref_do_not_show_again";

    private static final int iconSize = 96;
    private static final int DIALOGS_WIDTH = 588;
    private static final String POLISH_CHARACTERS = "A\u0104BC\u0106DE\u0118FGHIJKL\u0141MN\u0143O\u00d3PQRS\u015aTUVWXYZ\u017b\u0179a\u0105bc\u0107de\u0119fghijkl\u0142mn\u0144o\u00f3pqrs\u015btuvwxyz\u017c\u017a1234567890.,:;_!?\"+-*/()[]={}#%\u25ba'\u00e4\u00c4\u00fc\u00dc\u00df\u00cb\u00eb";

    private static final Color COLOR_GRAY = new Color(Color.l("#646564"));
    private static final Color COLOR_BLUE = new Color(Color.l("#14298a"));

    private ActorActiveBackground background;
    private e group;
    private ActorDialogBackground frameBackground;
    private b calibriBoldFontGray28;
    private b calibriBoldFontWhite28;
    private b calibriBoldFontBlue50;
    private ActorButton[] stars;
    private ActorButtonWithText acceptButton;
    private e buttonGroup;
    private boolean isExpanded;
    private q textArea;
    private ActorImage textAreaBackground;
    private l_2 feedbackBackground;

    private boolean isFromSettings;
    private static final int callsNumber = 1;
    private static final int callsNumberToNeverButton = 3;

    private static boolean isActive = false;

    private static final int HEIGHT = 1280;
    private static final int WIDTH = 720;

    private static p prefs = h_2.a.getPreferences("Rate");

    public RateDialog(boolean isFromSettings, j.c.a.x.a.h_2 stage) {
        this.isFromSettings = isFromSettings;
        group = new e();
        group.setVisible(false);
        // The locale keeps only the language, so the bundle is looked up without a country.
        m_2 languageBundle = m_2.b(h_2.e.a(LOCALIZATION), new Locale(Locale.getDefault().getLanguage()));
        languageBundle.e(LANG_RATE_BUTTON_LATER);
        languageBundle.e(LANG_RATE_US);

        a generator = new a(h_2.e.a(FONT_CALIBRI_BOLD));
        a.c parameter = new a.c();
        // Only these characters are baked into the fonts, so localized strings should stay within
        // this set.
        parameter.t = POLISH_CHARACTERS;
        parameter.y = parameter.z = l_2.b.Linear;
        // The gray and white fonts both use 38. Only the blue font is made after this is changed
        // to 50, so these steps must stay in this order.
        parameter.a_4 = 38;
        parameter.d_3 = COLOR_GRAY;
        calibriBoldFontGray28 = generator.B(parameter);
        parameter.d_3 = Color.e;
        calibriBoldFontWhite28 = generator.B(parameter);
        parameter.d_3 = COLOR_BLUE;
        parameter.a_4 = 50;
        calibriBoldFontBlue50 = generator.B(parameter);
        generator.dispose();

        // Tapping the dimmed backdrop acts the same as Later.
        background = new ActorActiveBackground(BACKGROUND_BLACK_40, 0, 0, WIDTH, HEIGHT, () -> {
            onLaterButton();
        });
        stage.m(background);
        stage.m(group);
        // Frame x = (720 - 588) / 2 = 66, and y = 640 - 175.5 = 464.5, which centres the 351-high
        // frame.
        frameBackground = new ActorDialogBackground((WIDTH - DIALOGS_WIDTH) / 2, HEIGHT / 2 - 351 / 2f,  DIALOGS_WIDTH, 351, 563, true);
        group.addActor(frameBackground);
        // last argument is the alignment (1 = center)
        group.addActor(new ActorText(frameBackground.getX(), frameBackground.getTop() - 68, frameBackground.getWidth(), 50, languageBundle.e(LANG_RATE_US).toUpperCase(), calibriBoldFontBlue50, 1));

        group.addActor(new ActorImage(ICON, 312, frameBackground.getTop() - 174));

        stars = new ActorButton[5];
        // Five stars 68 apart, at x = 198, 266, 334, 402 and 470.
        float x = 198;
        for (int i = 0; i < 5; i++) {
            // This copies i so that each lambda keeps its own index.
            int id = i;
            stars[i] = new ActorButton(STAR_UNCHECKED, x, frameBackground.getTop() - 232, () -> check(id));
            group.addActor(stars[i]);
            x += 68;
        }

        // The background is inset 40 per side and the text area 50. With the frame top at 815.5,
        // the area spans y 161.5 to 511.5, below the stars at 583.5.
        textAreaBackground = new ActorImage(GRAY, frameBackground.getX() + 40, frameBackground.getTop() - 654, frameBackground.getWidth() - 80, 360);
        textAreaBackground.setVisible(false);
        group.addActor(textAreaBackground);

        s.h_2 textFieldStyle = new s.h_2();
        textFieldStyle.a = calibriBoldFontGray28;
        textFieldStyle.b = Color.g;
        feedbackBackground = new l_2(FEEDBACK_BACKGROUND);
        textFieldStyle.e = new j.c.a.x.a.k.l_2(new n_2(feedbackBackground));
        textArea = new q("", textFieldStyle);
        textArea.setBounds(frameBackground.getX() + 50, frameBackground.getTop() - 654, frameBackground.getWidth() - 100, 350);
        textArea.setVisible(false);
        textArea.A(languageBundle.e(LANG_TYPE_YOUR_OPINION).toUpperCase());
        textArea.z(190);
        group.addActor(textArea);

        buttonGroup = new e();
        group.addActor(buttonGroup);
        if(isFromSettings) {
            // OK starts inactive with an empty action. check() swaps its texture and installs the
            // real action once a star is picked.
            acceptButton = new ActorButtonWithText(BUTTON_WIDE_INACTIVE, WIDTH / 2f - Assets.getTexture(BUTTON_WIDE_INACTIVE).P() / 2f, frameBackground.getY() - 30, languageBundle.e(LANG_OK).toUpperCase(), calibriBoldFontWhite28, () -> {
            });
            acceptButton.setOrigin(acceptButton.getWidth() / 2, acceptButton.getHeight() / 2);
            // The origin is set first so the button scales about its centre.
            acceptButton.setScale(2f);
            buttonGroup.addActor(acceptButton);
        }
        else {
            int timesOpened = prefs.b(RateDialog.PREF_TIMES_OPENED, 0);
            // The Never button appears only once the stored open count is 4 or more. show() raises
            // that count after this instance has been built.
            if (timesOpened > callsNumberToNeverButton) {
                acceptButton = new ActorButtonWithText(BUTTON_THIN_INACTIVE, WIDTH / 2f - Assets.getTexture(BUTTON_THIN_INACTIVE).P() / 2f, frameBackground.getY() - 30, languageBundle.e(LANG_OK).toUpperCase(), calibriBoldFontWhite28, () -> {
                });
                ActorButtonWithText laterButton = new ActorButtonWithText(BUTTON_THIN_ACTIVE, acceptButton.getX() - Assets.getTexture(BUTTON_THIN_ACTIVE).P() - 30, frameBackground.getY() - 30, languageBundle.e(LANG_RATE_BUTTON_LATER).toUpperCase(), calibriBoldFontWhite28, () -> {
                    onLaterButton();
                });
                ActorButtonWithText neverButton = new ActorButtonWithText(BUTTON_THIN_NEVER, acceptButton.getX() + Assets.getTexture(BUTTON_THIN_NEVER).P() + 30, frameBackground.getY() - 30, languageBundle.e(LANG_RATE_BUTTON_NEVER).toUpperCase(), calibriBoldFontWhite28, () -> {
                onNeverButton();
                });
                buttonGroup.addActor(acceptButton);
                buttonGroup.addActor(laterButton);
                buttonGroup.addActor(neverButton);
            } else {
                    // With two buttons, OK starts 30 right of centre and Later ends 30 left of it,
                    // leaving a 60-wide gap around the middle.
                    acceptButton = new ActorButtonWithText(BUTTON_THIN_INACTIVE, WIDTH / 2f + 30, frameBackground.getY() - 30, languageBundle.e(LANG_OK).toUpperCase(), calibriBoldFontWhite28, () -> {
                });
                ActorButtonWithText laterButton = new ActorButtonWithText(BUTTON_THIN_ACTIVE, WIDTH / 2f - Assets.getTexture(BUTTON_THIN_ACTIVE).P() - 30, frameBackground.getY() - 30, languageBundle.e(LANG_RATE_BUTTON_LATER).toUpperCase(), calibriBoldFontWhite28, () -> {
                    onLaterButton();
                });
                buttonGroup.addActor(acceptButton);
                buttonGroup.addActor(laterButton);
            }
        }

        // The exit button is centred on the frame's top-right corner and acts as Later.
        group.addActor(new ActorButton(BUTTON_EXIT, frameBackground.getRight() - Assets.getTexture(BUTTON_EXIT).P() / 2f, frameBackground.getTop() - Assets.getTexture(BUTTON_EXIT).M() / 2f, Assets.getTexture(BUTTON_EXIT).P(), Assets.getTexture(BUTTON_EXIT).M(), () -> onLaterButton()));
    }

    /**
     * n is the zero-based star index, so the reported rating is n + 1. For example, n = 2 checks
     * stars 0 to 2 and reports 3.
     */
    private void check(int n) {
        if(isFromSettings)
            acceptButton.setTexturePath(BUTTON_WIDE_ACTIVE);
        else
            acceptButton.setTexturePath(BUTTON_THIN_ACTIVE);
        for(int i = 0; i < 5; i++) {
            if(i > n)
                stars[i].setTexturePath(STAR_UNCHECKED);
            else
                stars[i].setTexturePath(STAR_CHECKED);
        }
        if(n < 3) {
            acceptButton.setAction(() -> sendRateToUs(n + 1));
            // The frame grows and the tweens run only on the first low rating. Picking another low
            // star afterwards only replaces the OK action.
            if(!isExpanded) {
                float moveByY = 400;
                frameBackground.expandDown(moveByY);

                c sequence = c.z();
                d moveUpButtons = d.D(buttonGroup, 2);
                moveUpButtons.F(buttonGroup.getY());
                sequence.A(moveUpButtons);
                d moveDownButtons = d.H(buttonGroup, 2, 1f);
                moveDownButtons.z(i.a.h_2.a_4);
                // The buttons end moveByY below where they started, the same 400 the frame grows
                // down by.
                moveDownButtons.F(buttonGroup.getY() - moveByY);
                sequence.A(moveDownButtons);
                // The text area and its background stay hidden until this callback runs.
                sequence.q((type, source) -> {
                    textArea.setVisible(true);
                    textAreaBackground.setVisible(true);
                });
                sequence.s(Assets.getTweenManager());

                sequence = c.z();
                d moveUpGroup = d.D(group, 2);
                moveUpGroup.F(group.getY());
                sequence.A(moveUpGroup);
                d moveDownGroup = d.H(group, 2, 1f);
                moveDownGroup.z(i.a.h_2.a_4);
                moveDownGroup.F(215);
                sequence.A(moveDownGroup);
                sequence.s(Assets.getTweenManager());

                isExpanded = true;
            }
        }
        else
            acceptButton.setAction(() -> sendRateToShop(n + 1));
    }

    private void onLaterButton() {
        hide();
    }

    private void onNeverButton() {
        prefs.d(RateDialog.PREF_DO_NOT_SHOW_AGAIN, true);
        prefs.flush();
        hide();
    }

    private void sendRateToShop(int n) {
        org.greenrobot.eventbus.c.c().k(new EventRate());
        org.greenrobot.eventbus.c.c().k(new FabricEvent(FabricEvent.Groups.SETTINGS, "tap", "rate"));
        org.greenrobot.eventbus.c.c().k(new AppRaterRate(n));
        // Rating resets the opt-out flag, so the dialog can return on another day. Only the Never
        // button sets it.
        prefs.d(RateDialog.PREF_DO_NOT_SHOW_AGAIN, false);
        prefs.flush();
        hide();
    }

    private void sendRateToUs(int n) {
        org.greenrobot.eventbus.c.c().k(new AppRaterFeedback(n, textArea.o()));
        // Feedback also clears the opt-out flag, the same as rating in the shop.
        prefs.d(RateDialog.PREF_DO_NOT_SHOW_AGAIN, false);
        prefs.flush();
        hide();
    }

    /**
     * This skips the opt-out, day and counter checks, and it does not set isActive.
     */
    public void forceShow() {
        background.setVisible(true);
        group.setVisible(true);
    }

    public void hide() {
        background.setVisible(false);
        group.setVisible(false);
        background.remove();
        group.remove();
        disposeFontsAndTexture();
        isActive = false;
    }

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
        // This stores only the day of the month. The default of 0 never equals a real day (1 to
        // 31), so the first call passes this check.
        int day = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.DAY_OF_MONTH);
        // The count is raised and flushed on every call, even when the dialog is not shown. With
        // callsNumber at 1, this check never blocks on its own.
        prefs.c(RateDialog.PREF_TIMES_CALLED, prefs.b(RateDialog.PREF_TIMES_CALLED, 0) + 1);
        prefs.flush();

        // shown at most once per day, unless the user opted out
        if(prefs.b(RateDialog.PREF_TIMES_CALLED, 0) >= callsNumber && !prefs.getBoolean(RateDialog.PREF_DO_NOT_SHOW_AGAIN, false) && day != prefs.b(RateDialog.PREF_LAST_OPENED_DAY, 0)) {
            background.setVisible(true);
            group.setVisible(true);
            isActive = true;

            prefs.c(RateDialog.PREF_TIMES_CALLED, 0);
            prefs.c(RateDialog.PREF_LAST_OPENED_DAY, day);
            prefs.c(RateDialog.PREF_TIMES_OPENED, prefs.b(RateDialog.PREF_TIMES_OPENED, 0) + 1);
            prefs.flush();
            org.greenrobot.eventbus.c.c().k(new AppRaterShow());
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
