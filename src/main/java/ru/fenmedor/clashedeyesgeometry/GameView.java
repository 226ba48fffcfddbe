/*
 * Runs one round of a shape-matching game on a custom view. A reference figure is drawn at
 * startPoint, pre-rotated by angleOffset, and the player's copy is drawn at targetPoint. The
 * copy's angle and size arrive through setAngle and setRadius, and minAngleDiff scores the angle.
 * onSizeChanged loads saved progress, finds the surrounding labels and images, and derives every
 * size from the view's width and height. Only then does it call setupRound and start animTimer,
 * because setupRound, onDraw and drawShape all read what it sets. state decides whether the
 * setters accept input and whether onDraw shows hints or a result.
 */
package ru.fenmedor.clashedeyesgeometry;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DiscretePathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * The package-visible fields (state, percent, progress, radius, level, the points and the labels)
 * can be reached by other classes in the package. RoundTimer and FillTimer each receive this view
 * when they are built.
 */
public class GameView extends View {

    /**
     * Unlike the two constructors that take attributes, this one creates no paint, points, path or
     * matrix. activity also stays null until onSizeChanged fills it from getContext.
     */
    public GameView(Context context) {
        super(context);
    }

    /**
     * Creates the single Paint, the two anchor points and the reusable path, matrix and stamp
     * path. Values that depend on layout wait for onSizeChanged.
     */
    public GameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // This cast throws ClassCastException unless the view lives in a Main activity. activity
        // supplies display metrics, assets and the game screen.
        activity = (Main) context;
        // ... init your view here
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        // Both points stay at (0,0) until onSizeChanged places them.
        targetPoint = new Point();
        startPoint = new Point();
        path = new Path();
        matrix = new Matrix();
        dashPath = new Path();
    }

    /**
     * XML inflation uses this two-argument form. It delegates with a zero default style, so it
     * gets the same setup as the three-argument constructor.
     */
    public GameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureDimension(widthMeasureSpec, 200), measureDimension(heightMeasureSpec, 200));
    }
    /**
     * EXACTLY returns the parent's size, AT_MOST returns the smaller of the parent's size and
     * size, and UNSPECIFIED returns size itself. For example, AT_MOST 1080 with size 200 gives
     * 200. MeasureSpec defines only these three modes, so the initial 0 is not returned.
     */
    private int measureDimension(int measuredSpec, int size) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measuredSpec);
        int specSize = MeasureSpec.getSize(measuredSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(specSize, size);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;

    }
    /**
     * One Paint serves the background, both figures and all text. setupRound resets it each round,
     * and each drawing step sets the colour, style and effect it needs, so anything a step does
     * not set carries over from the step before.
     */
    private Paint paint;
    /**
     * Degree form of the player's angle, which drawShape rotates by and minAngleDiff compares.
     * setAngle and setupRound keep it in step with angle, and the circle and bonus cases of
     * drawShape zero it on every draw.
     */
    private float angleDeg;
    /**
     * Chosen from screen density in onSizeChanged, either 99.0 or 99.5; nothing in this view reads
     * it.
     */
    float scaleFactor = 99.0F;
    /**
     * onDraw shows this multiplied by five under the finished figure, so a value of 20 reads as
     * 100%.
     */
    int percent = 0;
    /**
     * nextLevel sets this to 1 and startFinish sets it to 3. Below 3 the angle and radius setters
     * accept input and onDraw may draw guide lines. At 3, 4 or 5 onDraw draws the red overlay and
     * a percentage.
     */
    int state = 1;
    boolean showTutorial;
    GameFragment logic;
    Main activity;
    /**
     * Loaded from key num293 in onSizeChanged and zeroed by nextLevel.
     */
    int failCount;
    private Typeface font;
    /**
     * maxRadius is h / 7, for example 274 for a 1920-high view. radius is the player's figure
     * size, which onDraw clamps to 30..maxRadius before each frame.
     */
    float maxRadius, radius;
    /**
     * Zero selects the light background, darker text and dark figure colour resources; any other
     * stored value selects the alternate set.
     */
    private int theme;
    private boolean ready = false;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * progress is shown to one decimal place as a percentage, but only once targetPoint and
     * startPoint share a y.
     */
    float height, progress;
    private float width;
    /**
     * Size of the reference figure: h / 10 after layout, or a random fill height in the rounds
     * above level 101.
     */
    float baseRadius;
    /**
     * Width-derived unit for stroke widths, dash stamps and text sizes: 10 units for the result
     * text and 4 for the fill hint.
     */
    private float unitSize;
    /**
     * Player angle in radians, set by setAngle or randomly by setupRound; getAngle turns an exact
     * 0 into 2π.
     */
    private double angle;
    /**
     * Two thirds of the view's height; setupRound moves targetPoint back to this y at the start of
     * each round.
     */
    private int lowerY;
    int roundScore;
    /**
     * Degrees by which the reference figure is pre-rotated. setupRound sets it for a fixed list of
     * levels and zeroes it for all others, and minAngleDiff subtracts it for those same levels.
     */
    private float angleOffset;
    /**
     * The current level's stroke effect, built by setupRound and reapplied by the drawShape cases
     * that stamp their outline.
     */
    private PathEffect dashEffect;
    /**
     * Stamp outline in local coordinates around (0,0), reset and rebuilt for each stamp-based
     * level.
     */
    private Path dashPath;
    ImageView rotateImage, scaleImage, thumbImage;
    TextView levelText, scoreText, scorePlusText, tryText;
    /**
     * Centres of the reference figure (upper) and the player's figure (lower); onSizeChanged gives
     * both x = w / 2.
     */
    Point startPoint, targetPoint;
    /**
     * Built in onSizeChanged from the theme; null until then, so onDraw's first fill has no
     * gradient if it runs before layout.
     */
    private Shader gradientShader;
    private Random random = new Random();
    int level = 1;
    boolean showTip = false;
    /**
     * Scratch ovals for arcs and ovals in drawShape. They are created only in onSizeChanged, so
     * drawShape cases that use them need layout to have happened.
     */
    private RectF bounds, bounds2;
    /**
     * path and matrix are shared by every drawShape call, which resets both at its start.
     */
    private Path path;
    private Matrix matrix;
    /**
     * setupRound clears both flags and each drawShape call sets them for the level it draws,
     * telling whether the figure turns and whether it changes size.
     */
    boolean rotates = false, scales = false;
    /**
     * Runs 500 ms and ticks every 25 ms, about 20 ticks. It is started when a round is set up in
     * onSizeChanged, in nextLevel and in startFinish.
     */
    protected CountDownTimer animTimer = new RoundTimer(this, 500L, 25L);
    /**
     * Runs 2000 ms in 25 ms steps, about 80 ticks; it is not started anywhere in this view.
     */
    protected CountDownTimer fillTimer = new FillTimer(this, 2000L, 25L);
    void setRadius(float r) {
        // Input is ignored once state reaches 3 and on any level above 100. A stored value outside
        // 30..maxRadius is still clamped by onDraw.
        if (state < 3 && level <= 100) radius = r;
    }
    float getRadius() {return radius;}
    void startFinish() {
        state = 3;
        // State 3 freezes setAngle and setRadius and switches onDraw to the red overlay with a
        // percentage.
        animTimer.start();
    }
    void setAngle(double a) {
        // The skewed levels 9, 13, 20 and 27 clamp the angle to ±1.57 rad, because drawShape uses
        // it as a shear factor rather than a turn. For example, 2.0 becomes 1.57 and angleDeg
        // becomes about 89.95. While state is 3 or more, the call is ignored entirely.
        if (state < 3) {
            angle = a;
            if (level == 9 || level == 13 || level == 20 || level == 27) {
                if (angle < -1.57) {
                    angle = -1.57;
                }
                if (angle > 1.57) {
                    angle = 1.57;
                }
            }
            angleDeg = (float) Math.toDegrees(angle);
        }
    }
    double getAngle() {
        // An exact 0 is replaced by 2π and stored, so callers get about 6.283 instead. angleDeg is
        // not changed to match.
        if (angle == 0) angle = Math.PI * 2;
        return angle;
    }
    /**
     * Starts a round with a random angle below 1.57 rad (under 90°) and a random radius in [30,
     * maxRadius). For maxRadius 274 and a random 0.5, the radius is 0.5 × 244 + 30 = 152. It also
     * puts the player's figure back under the reference, resets the paint, and applies the level's
     * stroke effect or reference offset.
     */
    void setupRound() {
        rotates = false;
        scales = false;
        // The same random value feeds both angle and angleDeg, so the two stay consistent without
        // calling setAngle.
        float rad = random.nextFloat() * 1.57F;
        angleDeg = (float) Math.toDegrees(rad);
        angle = rad;
        angleOffset = 0;
        // Returns targetPoint to lowerY beneath startPoint, the layout that onDraw's percentage
        // branch compares against.
        targetPoint.y = lowerY;
        targetPoint.x = startPoint.x;
        radius = random.nextFloat() * (maxRadius - 30.0F) + 30.0F;
        // reset also drops the previous level's path effect and flags. That is why dither and
        // anti-alias are switched back on straight after, and why levels outside the switch draw
        // plain strokes.
        paint.reset();
        paint.setDither(true);
        paint.setAntiAlias(true);
        // Once logic has set up the ads, the flag stays true. logic must already be set, which
        // onSizeChanged does before its first call here.
        if (!ready) ready = logic.setupMoPubAds();
        switch (level) {
            case 9:
            case 14:
            case 27: {
                // The outline starts at the origin, so each stamp is a notched arrowhead one
                // unitSize long. Stamps repeat every unitSize with no phase, and ROTATE turns each
                // one to follow the stroke direction.
                dashPath.reset();
                dashPath.lineTo(-unitSize / 2, -unitSize / 2);
                dashPath.lineTo(unitSize / 2, 0);
                dashPath.lineTo(-unitSize / 2, unitSize / 2);
                dashPath.close();
                dashEffect = new PathDashPathEffect(dashPath, unitSize, 0, PathDashPathEffect.Style.ROTATE);
                paint.setPathEffect(dashEffect);
                break;
            } case 11:
            case 44: {
                dashPath.reset();
                // An open square of side unitSize repeated every two units, so stamps and gaps are
                // the same length. MORPH bends each square along curves in the outline.
                dashPath.moveTo(-unitSize / 2, -unitSize / 2);
                dashPath.lineTo(unitSize / 2, -unitSize / 2);
                dashPath.lineTo(unitSize / 2, unitSize / 2);
                dashPath.lineTo(-unitSize / 2, unitSize / 2);
                dashEffect = new PathDashPathEffect(dashPath, unitSize * 2, 0, PathDashPathEffect.Style.MORPH);
                paint.setPathEffect(dashEffect);
                break;
            } case 12:
            case 24:
            case 33:
            case 35:
            case 38:
            case 42:
            case 45:
            case 47:
            case 48:
            case 50:
            case 54:
            case 60:
            case 63:
            case 65:
            case 69:
            case 75:
            case 78:
            case 84:
            case 94: {
                // Levels below 40 use their own number in degrees; higher levels use half of it
                // with integer division. So 24 gives 24°, 45 gives 22° and 94 gives 47°.
                angleOffset = (level < 40) ? level : level / 2;
                break;
            } case 23:
            case 64: {
                dashPath.reset();
                // Round dots one unitSize across, one every two units. TRANSLATE keeps each dot
                // unrotated as it moves along the outline.
                dashPath.addCircle(0, 0, unitSize / 2, Path.Direction.CW);
                dashPath.close();
                dashEffect = new PathDashPathEffect(dashPath, unitSize * 2, 0, PathDashPathEffect.Style.TRANSLATE);
                paint.setPathEffect(dashEffect);
                break;
            } case 58:
            case 77: {
                // Splits the stroke into 3 px segments and displaces each by up to 3 px, which
                // gives a jagged outline.
                dashEffect = new DiscretePathEffect(3, 3);
                paint.setPathEffect(dashEffect);
                break;
            } case 96: {
                dashPath.reset();
                // Larger dots for level 96: two units across, placed every three units.
                dashPath.addCircle(0, 0, unitSize, Path.Direction.CW);
                dashPath.close();
                dashEffect = new PathDashPathEffect(dashPath, unitSize * 3, 0, PathDashPathEffect.Style.TRANSLATE);
                paint.setPathEffect(dashEffect);
                break;
            }
        }
        if (level > 101) {
            // Above level 101, the reference fill height is random in [60, maxRadius − 10) and the
            // player's fill starts at 10. onDraw raises that 10 to 30 before drawing. For
            // maxRadius 274 and a random 0.5, baseRadius is 0.5 × 204 + 60 = 162.
            baseRadius = random.nextFloat() * (maxRadius - 70) + 60;
            radius = 10;
        }
    }
    boolean isBonusLevel() {
        // Counts levels from 100 up, which includes 100 and 101, although drawShape's fill figure
        // starts at 111.
        return (level >= 100);
    }
    void setShowTip(boolean tip) {
        // The flag itself lives only in this field, because saveSettings writes the tip count and
        // the dialog setting. invalidate makes onDraw add or drop the guide lines at once.
        showTip = tip;
        saveSettings();
        invalidate();
    }
    boolean getShowTip() {
        return showTip;
    }
    void nextLevel() {
        // Moves the next round to state 1, hides the thumb image, stores progress, then builds and
        // animates the new round. editor is used without a null check, so this relies on
        // onSizeChanged having loaded prefs.
        state = 1;
        level++;
        thumbImage.setVisibility(INVISIBLE);
        // saveSettings applies its own batch first; the level and the fail count follow in a
        // second apply on the same editor.
        saveSettings();
        // failCount is zeroed and stored in the same apply() as the new level, so onSizeChanged
        // reads both back together.
        editor.putInt("num293", failCount = 0);
        editor.putInt("num682", level);
        editor.apply();
        setupRound();
        animTimer.start();
    }
    void saveSettings() {
        // Does nothing when prefs failed to load. Otherwise it stores the shared tip count and the
        // fragment's confirmTips under the keys that onSizeChanged reads back. apply() writes in
        // the background without returning a result.
        if (prefs != null) {
            editor.putInt("num238", Main.tipCount);
            editor.putBoolean("showDialog", logic.confirmTips);
            editor.apply();
        }
    }
    // Smallest difference in degrees between the current angle and an orientation matching the shape's symmetry
    float minAngleDiff(int lvl) {
        // Starts at 100, so a level with no candidate within 100° returns 100. Each branch tests
        // whole multiples of the figure's repeat period over a fixed span of turns, so angleDeg is
        // compared without being normalised first.
        float angleDiff = 100f;
        float temp;
        switch (lvl) {
            case 1:
            case 14:
            case 16:
            case 17:
            case 18:
            case 20:
            case 64:
            case 71:
            case 72:
            case 93:
            case 96:
            case 99: {
                // Half-turn symmetry: the candidates are multiples of 180° from −2160° to 1980°.
                // angleDeg 170 gives 10, and −200 gives 20.
                for (int i = -12; i != 12; i++) {
                    temp = (float) (Math.abs(angleDeg - Math.toDegrees(i * Math.PI)));
                    if (temp < angleDiff) angleDiff = temp;
                }
                break;
            }
            case 3:
            case 6:
            case 7:
            case 25:
            case 26:
            case 28:
            case 36:
            case 44:
            case 55:
            case 56:
            case 85:
            case 90: {
                // Quarter-turn symmetry: the candidates are multiples of 90° from −1440° to 1350°.
                // angleDeg 100 gives 10.
                for (int i = -16; i != 16; i++) {
                    temp = (float) (Math.abs(angleDeg - Math.toDegrees(i * Math.PI / 2)));
                    if (temp < angleDiff) angleDiff = temp;
                }
                break;
            }
            case 58:
            case 2:
            case 5: {
                // These levels draw circles, which look the same at any angle, so they always
                // count as aligned.
                angleDiff = 0;
                break;
            }
            case 12:
            case 38:
            case 47:
            case 63:
            case 65:
            case 84: {
                // Quarter-turn candidates shifted by angleOffset. On level 12, whose offset is 12,
                // angleDeg 100 gives |100 − 90 − 12| = 2.
                for (int i = -16; i != 16; i++) {
                    temp = (float) (Math.abs(angleDeg - Math.toDegrees(i * Math.PI / 2) - angleOffset));
                    if (temp < angleDiff) angleDiff = temp;
                }
                break;
            }
            case 24:
            case 33:
            case 35:
            case 48:
            case 54:
            case 60:
            case 69:
            case 75:
            case 78:
            case 94: {
                for (int i = -8; i != 8; i++) {
                    // One candidate per full turn, shifted by the offset. On level 60, whose
                    // offset is 30, angleDeg 395 gives |395 − 360 − 30| = 5.
                    temp = (float) (Math.abs(angleDeg - Math.toDegrees(i * Math.PI * 2 ) - angleOffset));
                    if (temp < angleDiff) angleDiff = temp;
                }
                break;
            }
            case 42:
            case 45:
            case 50: {
                for (int i = -12; i != 12; i++) {
                    // Half-turn candidates with the offset. On level 45, whose offset is 22,
                    // angleDeg 200 gives |200 − 180 − 22| = 2.
                    temp = (float) (Math.abs(angleDeg - Math.toDegrees(i * Math.PI) - angleOffset));
                    if (temp < angleDiff) angleDiff = temp;
                }
                break;
            }
            default: {
                // Every other level, including the skewed ones, matches only at whole turns.
                // angleDeg 350 gives 10 through the 360° candidate, and −15 gives 15 through 0°.
                for (int i = -8; i != 8; i++) {
                    temp = (float) (Math.abs(angleDeg - Math.toDegrees(i * Math.PI * 2)));
                    if (temp < angleDiff) angleDiff = temp;
                }
            }
        }
        return angleDiff;
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Covers a view built with the one-argument constructor, which leaves activity unset.
        if (activity == null) activity = (Main) getContext();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Low density gets 99.5. Medium density gets 99.5 only when the screen is at least 540 by
        // 900 in either orientation, so 600×1024 qualifies. A smaller medium screen keeps the
        // previous value, which starts at 99.0, and every other density gets 99.0.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW: {
                scaleFactor = 99.5F;
                break;
            }
            case DisplayMetrics.DENSITY_MEDIUM: {
                if (w < h) {
                    if (w >= 540 && h > 900) scaleFactor = 99.5F;
                } else {
                    if (h >= 540 && w > 900) scaleFactor = 99.5F;
                }
                break;
            }
            default: {
                scaleFactor = 99.0F;
                break;
            }
        }
        // logic has to be set before the prefs block writes confirmTips onto it and before
        // setupRound calls into it.
        logic = activity.gameFragment;
        // The typeface is reloaded from assets on every call and used for the labels and for the
        // text drawn by this view.
        font = Typeface.createFromAsset(activity.getAssets(),
                "rexboldinline.otf");
        try {
            // If building the store throws NullPointerException, prefs stays null. The load below
            // is then skipped and saveSettings writes nothing.
            prefs = new PrefsStore(activity, activity.getSharedPreferences("mySettings", Context.MODE_PRIVATE));
        } catch(NullPointerException e) { }
        // This runs on every size change, so level, fail count, tip count and the tip dialog
        // setting are reloaded from storage each time. The defaults are level 1, no failures, no
        // tips, tutorial flag true, theme 0 and tips asked for.
        if (prefs != null) {
            editor = prefs.edit();
            showTutorial = prefs.getBoolean("f", true);
            failCount = prefs.getInt("num293", 0);
            level = prefs.getInt("num682", 1);
            theme = prefs.getInt("theme", 0);
            Main.tipCount = prefs.getInt("num238", 0);
            logic.confirmTips = prefs.getBoolean("showDialog", true);
        }
        // On the first layout the old size is 0×0, so this block runs. A later call with the same
        // size only reloads the settings above.
        if (w != oldw || h != oldh) {
            // Every view here is found through the root view, so this view must sit in a hierarchy
            // that has these ids. findViewById returns null for a missing one, and its first use
            // would then throw.
            RelativeLayout bcg = (RelativeLayout) getRootView().findViewById(R.id.gameF);
            if (theme == 0) {
                bcg.setBackgroundResource(R.color.game_back_light);
            } else {
                bcg.setBackgroundResource(R.color.game_back_dark);
            }
            rotateImage = (ImageView) getRootView().findViewById(R.id.viewRotate);
            scaleImage = (ImageView) getRootView().findViewById(R.id.viewScale);
            thumbImage = (ImageView) getRootView().findViewById(R.id.imageThumb);
            tryText = (TextView) getRootView().findViewById(R.id.textTry);
            tryText.setTypeface(font);
            tryText.setTextColor((theme == 0) ? Color.DKGRAY : Color.WHITE);
            levelText = (TextView) getRootView().findViewById(R.id.textLevel);
            scoreText = (TextView) getRootView().findViewById(R.id.textScore);
            // Both labels take the same theme-dependent packed ARGB colour, and the two unnamed
            // labels below repeat it.
            levelText.setTextColor((theme == 0) ? -11197896 : -15656);
            scoreText.setTextColor((theme == 0) ? -11197896 : -15656);
            levelText.setTypeface(font);
            scoreText.setTypeface(font);
            ((TextView) getRootView().findViewById(R.id.textL)).setTextColor((theme == 0) ? -11197896 : -15656);
            ((TextView) getRootView().findViewById(R.id.textView3)).setTextColor(((theme == 0) ? -11197896 : -15656));
            ((TextView) getRootView().findViewById(R.id.textL)).setTypeface(font);
            ((TextView) getRootView().findViewById(R.id.textView3)).setTypeface(font);
            scorePlusText = (TextView) getRootView().findViewById(R.id.textScorePlus);
            // The tip count read from storage is passed to the game screen's counters before the round starts.
            logic.updateCounters(Main.tipCount);
            // For a 1080×1920 view: both x are 540, targetPoint.y is 1280, startPoint.y is 480,
            // baseRadius 192, maxRadius 274 and lowerY 1280. Integer division drops fractions
            // before the float fields receive the values.
            targetPoint.x = startPoint.x = (w / 2);
            targetPoint.y = (h * 2 / 3);
            startPoint.y = (h / 4);
            baseRadius = h / 10;
            maxRadius = h / 7;
            height = h;
            width = w;
            lowerY = (h * 2 / 3);
            // h / w is integer division, so the number compared with 1.4 is whole. 1920 / 1080
            // gives 1, which picks w / 60 = 18. The w / 48 branch needs h to be at least twice w,
            // and both results are also truncated to whole pixels.
            unitSize = (h / w > 1.4) ? w / 48 : w / 60;
            // These are the only places the scratch ovals are created, so drawShape depends on
            // this block having run.
            bounds = new RectF();
            bounds2 = new RectF();
            // Centred on the view with a radius of half its width. MIRROR reflects the colours
            // back beyond that radius, so the corners still get a gradient.
            gradientShader = new RadialGradient(width / 2, height / 2, width / 2,
                    (theme == 0) ? -793886 : -7855281, (theme == 0) ? -3695203 : -11197896, Shader.TileMode.MIRROR);
            // The first round starts only after every value derived from size above exists.
            setupRound();
            animTimer.start();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Paints the full-view gradient, then removes the shader so that figures and text use
        // plain colours.
        paint.setShader(gradientShader);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setShader(null);
        // Also catches sizes that skip setRadius, such as the bonus start of 10. With maxRadius
        // 274, 300 becomes 274 and 12 becomes 30.
        if (radius < 30.0F) radius = 30.0F;
        if (radius > maxRadius) radius = maxRadius;
        // The reference is drawn at baseRadius and pre-rotated by angleOffset; the player's figure
        // uses radius and angleDeg. drawShape also sets rotates and scales on each call.
        drawShape(canvas, startPoint.x, startPoint.y, baseRadius, angleOffset, false, level);
        // In states 3 to 5 the player's figure is redrawn in translucent red over the reference
        // layout, with a result percentage at three quarters of the height.
        if (state == 3 || state == 4 || state == 5) {
            drawShape(canvas, targetPoint.x, targetPoint.y, radius, angleDeg, true, level);
            // Clears the stroke effect so the text is drawn plainly. drawShape cases 9, 11, 14,
            // 23, 27, 44 and 58 set dashEffect again on each call.
            paint.setPathEffect(null);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(10.0F * unitSize);
            paint.setTypeface(font);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor((theme == 0) ? -9803415 : Color.GRAY);
            // While the points differ in y, percent × 5 is shown, so 17 shows 85%. Once
            // targetPoint.y equals startPoint.y, the absolute progress is shown to one decimal, so
            // −42.37 shows 42.4% with the default locale's decimal separator.
            if (targetPoint.y != startPoint.y)
                canvas.drawText((percent * 5) + "%", targetPoint.x, 3 * height / 4, paint);
            else {
                canvas.drawText(String.format("%.1f", Math.abs(progress)) + "%", targetPoint.x, 3 * height / 4, paint);
            }
        } else {
            drawShape(canvas, targetPoint.x, targetPoint.y, radius, angleDeg, false, level);
            // Guide lines include a vertical line through both centres from 10% to 85% of the
            // height and horizontals ±width/3 around each centre. Thin verticals sit 5 px outside
            // the reference's half-width. For width 1080 and baseRadius 192, the thin verticals
            // fall at x 343 and 737.
            if (showTip) {
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize / 5);
                canvas.drawLine(targetPoint.x, height * 0.1f, startPoint.x, height * 0.85f, paint);
                canvas.drawLine(targetPoint.x - width / 3, targetPoint.y, targetPoint.x + width / 3, targetPoint.y, paint);
                canvas.drawLine(startPoint.x - width / 3, startPoint.y, startPoint.x + width / 3, startPoint.y, paint);
                paint.setStrokeWidth(1);
                canvas.drawLine(targetPoint.x - baseRadius - 5, height * 0.1f, targetPoint.x - baseRadius - 5, height * 0.85f, paint);
                canvas.drawLine(targetPoint.x + baseRadius + 5, height * 0.1f, targetPoint.x + baseRadius + 5, height * 0.85f, paint);
            }
        }
    }
    // Draws the figure of the given level centred at (centerX, centerY)
    void drawShape(Canvas canvas, int centerX, int centerY, float radius, float angle, boolean finish, int lvl) {
        // Both objects are shared, so they are cleared first. The radius parameter shadows the
        // field, and all geometry below uses the parameter.
        path.reset();
        matrix.reset();
        if (finish) {
            // A finished figure is red at alpha 150 of 255. Otherwise the colour comes from the
            // theme's figure resource.
            paint.setARGB(150, 255, 0, 0);
        } else if (theme == 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.game_figure_dark));
        } else {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.game_figure_light));
        }
        // Every case sets rotates and scales as a side effect. Levels with no case here, such as
        // 102 to 110, draw nothing.
        switch (lvl) {
            case 1: {
                rotates = true;
                scales = false;
                // Matrix.setRotate takes degrees about the centre. The path is built upright and
                // rotated afterwards, and every rotating case follows this build-then-transform
                // order.
                matrix.setRotate(angle, centerX, centerY);
                // Writes the field, not the parameter. From the next frame on, the player's size
                // is pinned to baseRadius, so only the rotation of this line can differ.
                this.radius = baseRadius;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                path.moveTo(centerX - radius, centerY);
                path.lineTo(centerX + radius, centerY);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 2: {
                rotates = false;
                scales = true;
                // A circle looks the same at any angle, so angleDeg is forced to 0 on each draw,
                // and minAngleDiff returns 0 for this level.
                angleDeg = 0;
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX, centerY, radius, paint);
                break;
            } case 3: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A filled square of side 2·radius. It is in minAngleDiff's quarter-turn group, so
                // any multiple of 90° matches.
                path.addRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius, Path.Direction.CCW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 4: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // An isosceles triangle with its apex at the top and its base at centerY + radius.
                // It has no symmetry group, so it matches only at whole turns.
                path.moveTo(centerX - radius, centerY + radius);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius, centerY + radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 5: {
                rotates = false;
                scales = true;
                angleDeg = 0;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // An outlined circle with a unitSize stroke; like level 2, its angle is ignored
                // and zeroed.
                canvas.drawCircle(centerX, centerY, radius, paint);
                break;
            } case 6: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * unitSize);
                // An octagon made by cutting each side of the 2·radius box at ±radius/2; radius
                // 100 puts the vertices at ±50 and ±100. It is in the quarter-turn group.
                path.moveTo(centerX - radius / 2, centerY - radius);
                path.lineTo(centerX + radius / 2, centerY - radius);
                path.lineTo(centerX + radius, centerY - radius / 2);
                path.lineTo(centerX + radius, centerY + radius / 2);
                path.lineTo(centerX + radius / 2, centerY + radius);
                path.lineTo(centerX - radius / 2, centerY + radius);
                path.lineTo(centerX - radius, centerY + radius / 2);
                path.lineTo(centerX - radius, centerY - radius / 2);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 7: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                // A three-unit stroke is centred on the square's edge, so half of it lies outside
                // the 2·radius box.
                paint.setStrokeWidth(3 * unitSize);
                path.addRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius, Path.Direction.CCW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 8: {
                rotates = true;
                scales = true;
                bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // The arc starts at 310° and sweeps 280° clockwise to 230°, leaving an 80° gap at
                // the top. From (−0.64r, −0.77r) the five relative steps add 1.275r across, in a
                // zigzag of two 0.3r peaks. They end near (0.63r, −0.77r), and close joins that to
                // the arc's start.
                path.addArc(bounds, 310, 280);
                path.rLineTo(0.2f * radius, -0.3f * radius);
                path.rLineTo(0.2f * radius, 0.3f * radius);
                path.rLineTo(0.475f * radius, 0);
                path.rLineTo(0.2f * radius, -0.3f * radius);
                path.rLineTo(0.2f * radius, 0.3f * radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 9: {
                rotates = true;
                scales = false;
                this.radius = baseRadius;
                // Reapplied on each call because onDraw clears the paint's path effect after
                // drawing the finished figure.
                paint.setPathEffect(dashEffect);
                // Shears instead of rotating, with the degree angle converted to radians as the
                // horizontal skew factor. At angleDeg 45 the factor is −0.785, so with radius 192
                // the apex, 96 px above centre, shifts about 75 px right.
                matrix.setSkew((float) - Math.toRadians(angle), 0, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                path.moveTo(centerX - radius, centerY + radius);
                path.lineTo(centerX, centerY - radius / 2);
                path.lineTo(centerX + radius, centerY + radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 10: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A square at two thirds of radius, plus two short strokes from its top centre out
                // to ±radius/3 on the top edge. Each moveTo starts a separate stroke.
                path.addRect(centerX - 2 * radius / 3, centerY - 2 * radius / 3, centerX + 2 * radius / 3, centerY + 2 * radius / 3, Path.Direction.CCW);
                path.moveTo(centerX, centerY - 2 * radius / 3);
                path.lineTo(centerX - radius / 3, centerY - radius);
                path.moveTo(centerX, centerY - 2 * radius / 3);
                path.lineTo(centerX + radius / 3, centerY - radius);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 11: {
                rotates = true;
                scales = true;
                paint.setPathEffect(dashEffect);
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * unitSize);
                // Two half-ellipse bumps sit side by side across the top third, and each addArc
                // starts its own contour. From the right bump's end at (r, −2r/3), the two
                // relative strokes reach (0, +0.63r) and return to (−r, −2r/3).
                bounds.set(centerX - radius, centerY - radius, centerX, centerY - radius / 3);
                path.addArc(bounds, 180, 180);
                bounds2.set(centerX, centerY - radius, centerX + radius, centerY - radius / 3);
                path.addArc(bounds2, 180, 180);
                path.rLineTo(- radius, 1.3f * radius);
                path.rLineTo(- radius, - 1.3f * radius);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 12: {
                rotates = true;
                scales = true;
                // The same filled square as level 3, but the reference is turned by 12°, and
                // minAngleDiff subtracts that before testing quarter turns.
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                path.addRect(centerX - radius, centerY - radius, centerX + radius, centerY + radius, Path.Direction.CCW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 13: {
                rotates = true;
                scales = false;
                this.radius = baseRadius;
                // Shears a disc into a slanted oval. setAngle clamps this level's angle to about
                // ±90°, so the shear factor stays within about ±1.57.
                matrix.setSkew((float) Math.toRadians(- angle), 0, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 14: {
                rotates = true;
                scales = true;
                paint.setPathEffect(dashEffect);
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A circle of radius/2 inside an ellipse 2·radius wide and radius tall, made from
                // two half arcs. It is in the half-turn group.
                path.addCircle(centerX, centerY, radius / 2, Path.Direction.CW);
                bounds.set(centerX - radius, centerY - radius / 2, centerX + radius, centerY + radius / 2);
                path.addArc(bounds, 0, 180);
                path.addArc(bounds, 180, 180);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 15: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // The lower circle has radius 2r/3 and its top at centerY. The upper circle has
                // radius r/3 and its bottom at centerY, so the two touch at the centre.
                path.addCircle(centerX, centerY + 2 * radius / 3, 2 * radius / 3, Path.Direction.CW);
                path.addCircle(centerX, centerY - radius / 3, radius / 3, Path.Direction.CW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 16: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A parallelogram whose edges are offset by a fixed 20 px, which does not grow
                // with radius. At radius 30 the slant is large compared with the figure; at
                // maxRadius it is small.
                path.moveTo(centerX + 20, centerY - radius);
                path.lineTo(centerX + 20 +radius, centerY - radius);
                path.lineTo(centerX - 20, centerY + radius);
                path.lineTo(centerX - 20 - radius, centerY + radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 17: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // The bar and the disc are both clockwise contours, so under the default winding
                // fill their overlap stays solid.
                path.addRect(centerX - radius, centerY - radius/6, centerX + radius, centerY + radius / 6, Path.Direction.CW);
                path.addCircle(centerX, centerY, radius / 3, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 18: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // The 50 px offsets are fixed. At radius 30 the figure spans 160 px across but
                // only 40 px in height.
                path.moveTo(centerX + 50, centerY - 2 * radius / 3);
                path.lineTo(centerX + 50 + radius, centerY);
                path.lineTo(centerX + 50, centerY + 2 * radius / 3);
                path.lineTo(centerX - 50 - radius, centerY - radius / 2);
                path.lineTo(centerX - 50 - radius, centerY + radius / 2);
                path.close();
                path.addCircle(centerX + 50 + radius / 4, centerY - radius / 6, radius / 6, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 19: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * unitSize);
                path.moveTo(centerX - radius / 2, centerY + radius / 2);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius / 2, centerY + radius / 2);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 20: {
                rotates = true;
                scales = false;
                this.radius = baseRadius;
                // Half the shear of levels 9 and 27: angleDeg 60 gives a factor of about −0.52.
                // The size is pinned to baseRadius, as on level 1.
                matrix.setSkew((float) Math.toRadians(- angle) / 2, 0, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                path.moveTo(centerX + 20, centerY - radius);
                path.lineTo(centerX + 20 +radius, centerY - radius);
                path.lineTo(centerX - 20, centerY + radius);
                path.lineTo(centerX - 20 - radius, centerY + radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 21: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                path.moveTo(centerX - radius, centerY - radius);
                path.lineTo(centerX + radius, centerY + radius);
                path.lineTo(centerX - radius, centerY + radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 22: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // The triangle's last lineTo already returns to its start, so close adds no
                // length. The two rectangles stack under the triangle as separate contours.
                path.moveTo(centerX - radius, centerY);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius, centerY);
                path.lineTo(centerX - radius, centerY);
                path.close();
                path.addRect(centerX - 3 * radius / 4, centerY, centerX + 3 * radius / 4, centerY + radius, Path.Direction.CW);
                path.addRect(centerX - radius / 4, centerY + radius / 4,
                        centerX + radius / 4, centerY + radius / 2, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 23: {
                rotates = true;
                scales = true;
                paint.setPathEffect(dashEffect);
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // Two quarter-size ovals in the top corners. After each arc, the next lineTo
                // continues from where that arc ended.
                bounds.set(centerX - radius, centerY - radius, centerX - radius / 2, centerY - radius / 2);
                bounds2.set(centerX + radius / 2, centerY - radius, centerX + radius, centerY - radius / 2);
                path.moveTo(centerX, centerY + radius);
                path.lineTo(centerX - 3 * radius / 4, centerY - radius / 2);
                path.addArc(bounds, 90, 270);
                path.lineTo(centerX + radius / 2, centerY - 3 * radius / 4);
                path.addArc(bounds2, 180, 270);
                path.lineTo(centerX, centerY + radius);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 24: {
                rotates = true;
                scales = true;
                // The level 8 outline stroked rather than filled, with the reference turned by
                // 24°; it matches only once per turn.
                bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                path.addArc(bounds, 310, 280);
                path.rLineTo(0.2f * radius, -0.3f * radius);
                path.rLineTo(0.2f * radius, 0.3f * radius);
                path.rLineTo(0.475f * radius, 0);
                path.rLineTo(0.2f * radius, -0.3f * radius);
                path.rLineTo(0.2f * radius, 0.3f * radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 25: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                path.moveTo(centerX - radius / 2, centerY - radius);
                path.lineTo(centerX + radius / 2, centerY - radius);
                path.lineTo(centerX + radius, centerY - radius / 2);
                path.lineTo(centerX + radius, centerY + radius / 2);
                path.lineTo(centerX + radius / 2, centerY + radius);
                path.lineTo(centerX - radius / 2, centerY + radius);
                path.lineTo(centerX - radius, centerY + radius / 2);
                path.lineTo(centerX - radius, centerY - radius / 2);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 26: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // Two crossing ellipses, each 2r by 2r/3, one along each axis; filled, and in the
                // quarter-turn group.
                bounds.set(centerX - radius, centerY - radius / 3, centerX + radius, centerY + radius / 3);
                bounds2.set(centerX - radius / 3, centerY - radius, centerX + radius / 3, centerY + radius);
                path.addOval(bounds, Path.Direction.CW);
                path.addOval(bounds2, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 27: {
                rotates = true;
                scales = false;
                this.radius = baseRadius;
                paint.setPathEffect(dashEffect);
                // A rhombus sheared like level 9 and stroked with the arrowhead stamps at double
                // width.
                matrix.setSkew((float) - Math.toRadians(angle), 0, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * unitSize);
                path.moveTo(centerX - radius, centerY);
                path.lineTo(centerX, centerY - 2 * radius / 3);
                path.lineTo(centerX + radius, centerY);
                path.lineTo(centerX, centerY + 2 * radius / 3);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 28: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // Four overlapping circles of radius r/2 centred at (±r/4, ±r/4); in the
                // quarter-turn group.
                path.addCircle(centerX - radius / 4, centerY - radius / 4, radius / 2, Path.Direction.CW);
                path.addCircle(centerX + radius / 4, centerY - radius / 4, radius / 2, Path.Direction.CW);
                path.addCircle(centerX - radius / 4, centerY + radius / 4, radius / 2, Path.Direction.CW);
                path.addCircle(centerX + radius / 4, centerY + radius / 4, radius / 2, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 29: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                bounds.set(centerX - radius / 2, centerY - radius, centerX + radius / 2, centerY + radius);
                // Two right-hand half-ellipses, from −90° through 0° to 90°, sharing the top and
                // bottom points; the inner one is r/2 wide and the outer one r wide.
                path.addArc(bounds, - 90, 180);
                bounds2.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                path.addArc(bounds2, - 90, 180);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 30: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A trapezoid outline with a top width of r and a bottom width of 2r.
                path.moveTo(centerX - radius, centerY + radius/2);
                path.lineTo(centerX - radius / 2, centerY - radius / 2);
                path.lineTo(centerX + radius / 2, centerY - radius / 2);
                path.lineTo(centerX + radius, centerY + radius / 2);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 31: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A circle with two connected hands from the centre: one up to 3r/4, and one
                // down-left to (−r/2, +r/2).
                path.moveTo(centerX, centerY - 3 * radius / 4);
                path.lineTo(centerX, centerY);
                path.lineTo(centerX - radius / 2, centerY + radius / 2);
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 32: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // The left circle (radius 3r/4) and the right circle (radius r) touch at centerX.
                // Two dots of radius r/5 sit just either side of the centre.
                path.addCircle(centerX - 3 * radius / 4, centerY, 3 * radius / 4, Path.Direction.CW);
                path.addCircle(centerX + radius, centerY, radius, Path.Direction.CW);
                path.addCircle(centerX - radius / 4, centerY, radius / 5, Path.Direction.CW);
                path.addCircle(centerX + radius / 4, centerY, radius / 5, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 33: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                path.moveTo(centerX, centerY + radius);
                // A cubic from the bottom point to the top point, with one control point far left
                // and one far right; close draws a straight line back down. The reference is
                // turned by 33°.
                path.cubicTo(centerX - 2 * radius, centerY - radius /2,
                        centerX + 3 * radius, centerY + radius / 3,
                        centerX, centerY - radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 34: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A filled version of level 11's outline.
                bounds.set(centerX - radius, centerY - radius, centerX, centerY - radius / 3);
                path.addArc(bounds, 180, 180);
                bounds2.set(centerX, centerY - radius, centerX + radius, centerY - radius / 3);
                path.addArc(bounds2, 180, 180);
                path.rLineTo(-radius, 1.3f * radius);
                path.rLineTo(-radius, -1.3f * radius);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 35: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A filled version of level 15's two touching circles, with the reference turned
                // by 35°.
                path.addCircle(centerX, centerY + 2 * radius / 3, 2 * radius / 3, Path.Direction.CW);
                path.addCircle(centerX, centerY - radius / 3, radius / 3, Path.Direction.CW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 36: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A ring of radius r/2 with four ticks from r/4 to 3r/4 along both axes; the ticks
                // cross the ring. It is in the quarter-turn group.
                path.addCircle(centerX, centerY, radius / 2, Path.Direction.CW);
                path.moveTo(centerX, centerY - radius / 4);
                path.lineTo(centerX, centerY - 3 * radius / 4);
                path.moveTo(centerX, centerY + radius / 4);
                path.lineTo(centerX, centerY + 3 * radius / 4);
                path.moveTo(centerX - radius / 4, centerY);
                path.lineTo(centerX - 3 * radius / 4, centerY);
                path.moveTo(centerX + radius / 4, centerY);
                path.lineTo(centerX + 3 * radius / 4, centerY);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 37: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A seven-vertex filled outline with three upward points; it matches only once per
                // turn.
                path.moveTo(centerX - 3 * radius / 4, centerY + radius / 2);
                path.lineTo(centerX - radius, centerY - radius / 2);
                path.lineTo(centerX - radius / 3, centerY);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius / 3, centerY);
                path.lineTo(centerX + radius, centerY - radius / 2);
                path.lineTo(centerX + 3 * radius / 4, centerY + radius / 2);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 38: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * unitSize);
                path.addRect(centerX - 2 * radius / 3, centerY - 2 * radius / 3, centerX + 2 * radius / 3, centerY + 2 * radius / 3, Path.Direction.CW);
                path.addCircle(centerX, centerY, radius / 2, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 39:{
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // The bottom tip sits a fixed 50 px further than radius below the centre, so it
                // does not scale with the rest of the figure.
                path.moveTo(centerX - 2 * radius / 3, centerY);
                path.lineTo(centerX, centerY + 50 + radius);
                path.lineTo(centerX + 2 * radius / 3, centerY);
                path.lineTo(centerX - radius / 2, centerY -radius);
                path.lineTo(centerX + radius / 2, centerY -radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 40:{
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // One diagonal across the box plus three short strokes near its upper-right end,
                // each started with its own moveTo.
                path.moveTo(centerX - radius, centerY + radius);
                path.lineTo(centerX + radius, centerY - radius);
                path.moveTo(centerX, centerY - radius / 2);
                path.lineTo(centerX + radius, centerY - radius / 2);
                path.moveTo(centerX + radius / 8, centerY - 7 * radius / 8);
                path.lineTo(centerX + 7 * radius / 8, centerY - radius / 8);
                path.moveTo(centerX + radius / 2, centerY - radius);
                path.lineTo(centerX + radius / 2, centerY);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 41:{
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // The oval box spans from 3r/2 above the centre to r/2 below it. The 0°–180° arc
                // is the oval's lower half, so its flat chord lies r/2 above centre.
                bounds2.set(centerX - radius, centerY - 3 * radius / 2, centerX + radius, centerY + radius / 2);
                path.addArc(bounds2, 0, 180);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 42: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // Outlined version of level 17's bar and disc; the reference is turned by 21° and
                // tested on half turns.
                path.addRect(centerX - radius, centerY - radius / 6, centerX + radius, centerY + radius / 6, Path.Direction.CW);
                path.addCircle(centerX, centerY, radius / 3, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 43:{
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                bounds.set(centerX - radius, centerY, centerX + radius, centerY + radius);
                path.addArc(bounds, 0, 180);
                path.moveTo(centerX, centerY - radius);
                path.lineTo(centerX, centerY + radius);
                path.moveTo(centerX - radius / 2, centerY - radius / 2);
                path.lineTo(centerX + radius / 2, centerY - radius / 2);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 44:{
                rotates = true;
                scales = true;
                paint.setPathEffect(dashEffect);
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // Four circles of radius 2r/3 centred at (±r/3, ±r/3), stamped with the square
                // dashes from setupRound; in the quarter-turn group.
                path.addCircle(centerX - radius / 3, centerY - radius / 3, 2 * radius / 3, Path.Direction.CW);
                path.addCircle(centerX + radius / 3, centerY - radius / 3, 2 * radius / 3, Path.Direction.CW);
                path.addCircle(centerX - radius / 3, centerY + radius / 3, 2 * radius / 3, Path.Direction.CW);
                path.addCircle(centerX + radius / 3, centerY + radius / 3, 2 * radius / 3, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 45: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A filled ellipse 2r wide and r tall; the reference is turned by 22° and tested
                // on half turns.
                bounds.set(centerX - radius, centerY - radius / 2, centerX + radius, centerY + radius / 2);
                path.addOval(bounds, Path.Direction.CW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 46: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                path.moveTo(centerX, centerY + radius);
                path.lineTo(centerX - 3 * radius / 4, centerY - radius / 2);
                path.lineTo(centerX + 3 * radius / 4, centerY - radius / 2);
                path.close();
                // A downward triangle with a disc of radius r/3 on each of its two upper corners.
                path.addCircle(centerX - 3 * radius / 4, centerY - radius / 2, radius / 3, Path.Direction.CW);
                path.addCircle(centerX + 3 * radius / 4, centerY - radius / 2, radius / 3, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 47: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // Outlined version of level 26's crossing ellipses; the reference is turned by 23°
                // and tested on quarter turns.
                bounds.set(centerX - radius, centerY - radius / 3, centerX + radius, centerY + radius / 3);
                bounds2.set(centerX - radius / 3, centerY - radius, centerX + radius / 3, centerY + radius);
                path.addOval(bounds, Path.Direction.CW);
                path.addOval(bounds2, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 48: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A triangular roof over a body 3r/2 wide; the reference is turned by 24° and
                // tested once per turn.
                path.moveTo(centerX - radius, centerY);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius, centerY);
                path.lineTo(centerX - radius, centerY);
                path.close();
                path.addRect(centerX - 3 * radius / 4, centerY, centerX + 3 * radius / 4, centerY + radius, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 49: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A circle with a diagonal stroke and a small corner hook at its upper-right end.
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                path.moveTo(centerX - radius / 2, centerY + radius / 2);
                path.lineTo(centerX + radius / 2, centerY - radius / 2);
                path.moveTo(centerX, centerY - radius / 2);
                path.lineTo(centerX + radius / 2, centerY - radius / 2);
                path.lineTo(centerX + radius / 2, centerY);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 50: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A filled rhombus 2r wide and 4r/3 tall; the reference is turned by 25° and
                // tested on half turns.
                path.moveTo(centerX - radius, centerY);
                path.lineTo(centerX, centerY - 2 * radius / 3);
                path.lineTo(centerX + radius, centerY);
                path.lineTo(centerX, centerY + 2 * radius / 3);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 51: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                path.moveTo(centerX - 3* radius / 4, centerY + radius / 2);
                path.lineTo(centerX - radius, centerY - radius / 2);
                path.lineTo(centerX - radius / 3, centerY);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius / 3, centerY);
                path.lineTo(centerX + radius, centerY - radius / 2);
                path.lineTo(centerX + 3 * radius / 4, centerY + radius / 2);
                path.close();
                // Outlined version of level 37 with a small ring of radius r/5 at the centre.
                path.addCircle(centerX, centerY, radius / 5, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 52:{
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                path.moveTo(centerX, centerY + radius);
                // A filled version of level 33's curve, with no pre-rotation.
                path.cubicTo(centerX - 2 * radius, centerY - radius / 2,
                        centerX + 3 * radius, centerY + radius / 3,
                        centerX, centerY - radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 53:{
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // The first lineTo repeats the start point, adding a zero-length segment. The
                // outline then climbs the left side, peaks at (0, −r/2) and ends back at the
                // centre.
                path.moveTo(centerX - radius, centerY + radius / 2);
                path.lineTo(centerX - radius, centerY + radius / 2);
                path.lineTo(centerX - radius, centerY);
                path.lineTo(centerX, centerY - radius / 2);
                path.lineTo(centerX + radius, centerY);
                path.lineTo(centerX + radius, centerY + radius / 2);
                path.lineTo(centerX, centerY);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 54:{
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A filled trapezoid like level 30's outline; the reference is turned by 27°.
                path.moveTo(centerX - radius, centerY + radius / 2);
                path.lineTo(centerX - radius / 2, centerY - radius / 2);
                path.lineTo(centerX + radius / 2, centerY - radius / 2);
                path.lineTo(centerX + radius, centerY + radius / 2);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 55:{
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // Four dots of radius r/5 at the corners of a square of side r; in the
                // quarter-turn group.
                path.addCircle(centerX - radius / 2, centerY - radius / 2, radius / 5, Path.Direction.CW);
                path.addCircle(centerX + radius / 2, centerY - radius / 2, radius / 5, Path.Direction.CW);
                path.addCircle(centerX + radius / 2, centerY + radius / 2, radius / 5, Path.Direction.CW);
                path.addCircle(centerX - radius / 2, centerY + radius / 2, radius / 5, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 56:{
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // Two horizontal and two vertical strokes at ±r/3, forming a grid; in the
                // quarter-turn group.
                path.moveTo(centerX - radius, centerY + radius / 3);
                path.lineTo(centerX + radius, centerY + radius / 3);
                path.moveTo(centerX - radius, centerY - radius / 3);
                path.lineTo(centerX + radius, centerY - radius / 3);
                path.moveTo(centerX - radius / 3, centerY - radius);
                path.lineTo(centerX - radius / 3, centerY + radius);
                path.moveTo(centerX + radius / 3, centerY - radius);
                path.lineTo(centerX + radius / 3, centerY + radius);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 57: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                bounds.set(centerX - radius / 2, centerY - radius /2, centerX + radius / 2, centerY + radius / 2);
                // A 270° arc from 45° through the bottom, left and top, with its ends joined
                // through the centre, so the wedge stays open to the right.
                path.addArc(bounds, 45, 270);
                path.lineTo(centerX, centerY);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 58:{
                // Stroke outlined with the jagged effect; the angle is forced to 0, as on levels 2
                // and 5.
                rotates = false;
                scales = true;
                angleDeg = 0;
                paint.setPathEffect(dashEffect);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                canvas.drawPath(path, paint);
                break;
            } case 59: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A circle containing two small rings and a lower half-arc.
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                path.addCircle(centerX - radius / 3, centerY - radius / 3, radius / 6, Path.Direction.CW);
                path.addCircle(centerX + radius / 3, centerY - radius / 3, radius / 6, Path.Direction.CW);
                bounds.set(centerX - radius / 2, centerY - radius / 4, centerX + radius / 2, centerY + 2 * radius / 3);
                path.addArc(bounds, 0, 180);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 60: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // An arrowhead pointing up, with its notch at centerY + r/2; the reference is
                // turned by 30°.
                path.moveTo(centerX - radius / 2, centerY + radius);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius / 2, centerY + radius);
                path.lineTo(centerX, centerY + radius / 2);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 61: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                path.moveTo(centerX, centerY - radius);
                // The line from the tip ends at the oval's 0° point (2r/3, r/3), where the lower
                // half-arc starts. The arc then ends at the left edge, and a line returns to the
                // tip.
                path.lineTo(centerX + 2 * radius / 3, centerY + radius / 3);
                bounds.set(centerX - 2 * radius / 3, centerY - radius / 3, centerX + 2 * radius / 3, centerY + radius);
                path.addArc(bounds, 0, 180);
                path.lineTo(centerX, centerY - radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 62: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // Three stacked filled bars, each r/3 tall, narrowing upward from 2r to 4r/3 to
                // 2r/3.
                path.addRect(centerX - radius, centerY + radius / 3, centerX + radius, centerY + 2 * radius / 3, Path.Direction.CW);
                path.addRect(centerX - 2 * radius / 3, centerY, centerX + 2 * radius / 3, centerY + radius / 3, Path.Direction.CW);
                path.addRect(centerX - radius / 3, centerY - radius / 3, centerX + radius / 3, centerY, Path.Direction.CW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 63: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A ring of radius r/2 crossed by both diagonals and both axes; the reference is
                // turned by 31° and tested on quarter turns.
                path.addCircle(centerX, centerY, radius / 2, Path.Direction.CW);
                path.moveTo(centerX - radius, centerY - radius);
                path.lineTo(centerX + radius, centerY + radius);
                path.moveTo(centerX - radius, centerY);
                path.lineTo(centerX + radius, centerY);
                path.moveTo(centerX - radius, centerY + radius);
                path.lineTo(centerX + radius, centerY - radius);
                path.moveTo(centerX, centerY - radius);
                path.lineTo(centerX, centerY + radius);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 64: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * unitSize);
                // A Z-shaped open stroke with a two-unit width, carrying the dot stamps from
                // setupRound; in the half-turn group.
                path.moveTo(centerX - radius, centerY - radius);
                path.lineTo(centerX + radius, centerY - radius);
                path.lineTo(centerX - radius, centerY + radius);
                path.lineTo(centerX + radius, centerY + radius);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 65: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // Four filled tabs at the ends of a plus, each reaching from r/2 to r; the
                // reference is turned by 32° and tested on quarter turns.
                path.addRect(centerX - radius, centerY - radius / 5, centerX - radius / 2, centerY + radius / 5, Path.Direction.CW);
                path.addRect(centerX + radius / 2, centerY - radius / 5, centerX + radius, centerY + radius / 5, Path.Direction.CW);
                path.addRect(centerX - radius / 5, centerY - radius, centerX + radius / 5, centerY - radius / 2, Path.Direction.CW);
                path.addRect(centerX - radius / 5, centerY + radius / 2, centerX + radius / 5, centerY + radius, Path.Direction.CW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 66: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                path.moveTo(centerX, centerY + radius);
                // A cubic from the bottom to the top point, then two straight edges that close
                // back through the left side.
                path.cubicTo(centerX - 3 * radius, centerY - radius,
                        centerX + 2 * radius, centerY + radius,
                        centerX, centerY - radius);
                path.lineTo(centerX + radius / 2, centerY + radius);
                path.lineTo(centerX - radius, centerY - radius / 2);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 67: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // The oval box runs from r/2 above to 3r/2 below the centre. The 180°–360° arc is
                // its upper half, so the closed chord lies r/2 below centre, with two dots on the
                // centre line.
                bounds2.set(centerX - radius, centerY - radius / 2, centerX + radius, centerY + 3 * radius / 2);
                path.addArc(bounds2, 180, 180);
                path.close();
                path.addCircle(centerX - radius / 3, centerY, radius / 6, Path.Direction.CW);
                path.addCircle(centerX + radius / 3, centerY, radius / 6, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 68: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // Two small lower half-arcs joined by short lines, a bar and a stem rising to a
                // small ring at the top.
                bounds.set(centerX - radius, centerY, centerX - radius / 4, centerY + radius / 2);
                bounds2.set(centerX + radius / 4, centerY, centerX + radius, centerY + radius / 2);
                path.addArc(bounds, 0, 180);
                path.lineTo(centerX - radius / 4, centerY + radius / 4);
                path.addArc(bounds2, 0, 180);
                path.lineTo(centerX + radius, centerY + radius / 4);
                path.moveTo(centerX - 5 * radius / 8, centerY + radius /2);
                path.lineTo(centerX + 5 * radius / 8, centerY + radius /2);
                path.moveTo(centerX, centerY + radius / 2);
                path.lineTo(centerX, centerY - 3 * radius / 4);
                path.addCircle(centerX, centerY - 7 * radius / 8, radius / 8, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 69: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // The path crosses itself at the centre, giving two triangles that meet there,
                // with a disc of radius r/4 over the crossing. The reference is turned by 34°.
                path.moveTo(centerX - radius, centerY + radius);
                path.lineTo(centerX - radius, centerY - radius);
                path.lineTo(centerX + radius, centerY + radius);
                path.lineTo(centerX + radius, centerY - radius);
                path.close();
                path.addCircle(centerX, centerY, radius / 4, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 70: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                bounds.set(centerX - radius / 2, centerY - radius / 2, centerX + radius / 2, centerY + radius / 2);
                // A stem below the centre, a 270° arc opening to the upper right, and a line back
                // to the centre.
                path.moveTo(centerX, centerY + radius / 2);
                path.lineTo(centerX, centerY + radius);
                path.addArc(bounds, -45, 270);
                path.lineTo(centerX, centerY);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 71: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // Three rings of radius r/4 along the diagonal through the centre; in the
                // half-turn group.
                path.addCircle(centerX - radius / 2, centerY - radius / 2, radius / 4, Path.Direction.CW);
                path.addCircle(centerX, centerY, radius / 4, Path.Direction.CW);
                path.addCircle(centerX + radius / 2, centerY + radius / 2, radius / 4, Path.Direction.CW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 72: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A filled six-sided shape with points at the top and bottom centres; in the
                // half-turn group.
                path.moveTo(centerX - radius, centerY + 3 * radius / 4);
                path.lineTo(centerX - radius, centerY - 3 * radius / 4);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius, centerY - 3 * radius / 4);
                path.lineTo(centerX + radius, centerY + 3 * radius / 4);
                path.lineTo(centerX, centerY +radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 73: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A dot of radius r/15 at centerY + r/2, under four 60° arcs from 240° to 300°,
                // each on a larger oval.
                path.addCircle(centerX, centerY + radius / 2, radius / 15, Path.Direction.CW);
                bounds.set(centerX - radius / 4, centerY + radius / 4, centerX + radius / 4, centerY + 3 * radius / 4);
                path.addArc(bounds, 240, 60);
                bounds.set(centerX - radius / 2, centerY, centerX + radius / 2, centerY + radius);
                path.addArc(bounds, 240, 60);
                bounds.set(centerX - 3 * radius / 4, centerY - radius / 4, centerX + 3 * radius / 4, centerY + 3 * radius / 2);
                path.addArc(bounds, 240, 60);
                bounds.set(centerX - radius, centerY - radius / 2, centerX + radius, centerY + 3 * radius / 2);
                path.addArc(bounds, 240, 60);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 74: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // Four triangles, each opened as its own contour by moveTo. Only the last is
                // closed explicitly, but a fill closes every contour.
                path.moveTo(centerX - radius / 4,centerY - radius / 2);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius / 4,centerY - radius / 2);
                path.lineTo(centerX - radius / 4,centerY - radius / 2);
                path.moveTo(centerX - radius / 2, centerY);
                path.lineTo(centerX, centerY - radius / 2);
                path.lineTo(centerX + radius / 2, centerY);
                path.lineTo(centerX - radius / 2, centerY);
                path.moveTo(centerX - 3 * radius / 4, centerY + radius / 2);
                path.lineTo(centerX, centerY);
                path.lineTo(centerX + 3 * radius / 4, centerY + radius / 2);
                path.lineTo(centerX - 3 * radius / 4, centerY + radius / 2);
                path.moveTo(centerX - radius, centerY + radius);
                path.lineTo(centerX, centerY + radius / 2);
                path.lineTo(centerX + radius, centerY + radius);
                path.lineTo(centerX - radius, centerY + radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 75: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A filled version of level 61, with the reference turned by 37°.
                path.moveTo(centerX, centerY - radius);
                path.lineTo(centerX + 2 * radius / 3, centerY + radius / 3);
                bounds.set(centerX - 2 * radius / 3, centerY - radius / 3, centerX + 2 * radius / 3, centerY + radius);
                path.addArc(bounds, 0, 180);
                path.lineTo(centerX, centerY - radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 76: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // Three outlined bars of increasing height, standing on the line r/2 below the
                // centre.
                path.addRect(centerX - 3 * radius / 4, centerY + radius / 4, centerX - radius / 2, centerY + radius / 2, Path.Direction.CW);
                path.addRect(centerX - radius / 4, centerY, centerX, centerY + radius / 2, Path.Direction.CW);
                path.addRect(centerX + radius / 4, centerY - radius / 4, centerX + radius / 2, centerY + radius / 2, Path.Direction.CW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 77: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A Y-shaped open stroke drawn with the jagged effect from setupRound.
                path.moveTo(centerX, centerY + radius);
                path.lineTo(centerX, centerY);
                path.moveTo(centerX - radius / 2, centerY - radius);
                path.lineTo(centerX, centerY);
                path.lineTo(centerX + radius / 2, centerY - radius);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 78: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A filled version of level 53, with the reference turned by 39°.
                path.moveTo(centerX - radius, centerY + radius / 2);
                path.lineTo(centerX - radius, centerY + radius / 2);
                path.lineTo(centerX - radius, centerY);
                path.lineTo(centerX, centerY - radius/2);
                path.lineTo(centerX + radius, centerY);
                path.lineTo(centerX + radius, centerY + radius / 2);
                path.lineTo(centerX, centerY);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 79: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // Three rings of radius r/2 in a row, with two small rings and a short arc inside
                // the middle one.
                path.addCircle(centerX + radius, centerY, radius / 2, Path.Direction.CW);
                path.addCircle(centerX - radius, centerY, radius / 2, Path.Direction.CW);
                path.addCircle(centerX, centerY, radius / 2, Path.Direction.CW);
                path.addCircle(centerX - radius / 4, centerY - radius / 5, radius / 10, Path.Direction.CW);
                path.addCircle(centerX + radius / 4, centerY - radius / 5, radius / 10, Path.Direction.CW);
                bounds.set(centerX - radius / 3, centerY, centerX + radius / 3, centerY + radius / 4);
                path.addArc(bounds, 30, 120);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 80: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // The side points reach 3r/2 from the centre, so the figure spans 3r across, wider
                // than the usual 2r box.
                path.moveTo(centerX - 3 * radius / 2, centerY);
                path.lineTo(centerX - radius / 4, centerY - radius / 4);
                path.lineTo(centerX - radius / 4, centerY - 3 * radius / 4);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius / 4, centerY - 3 * radius / 4);
                path.lineTo(centerX + radius / 4, centerY - radius / 4);
                path.lineTo(centerX + 3* radius / 2, centerY);
                path.lineTo(centerX + radius / 4, centerY);
                path.lineTo(centerX + radius / 4, centerY + 3 * radius / 4);
                path.lineTo(centerX + radius / 2, centerY + radius);
                path.lineTo(centerX - radius / 2, centerY + radius);
                path.lineTo(centerX - radius / 4, centerY + 3 * radius / 4);
                path.lineTo(centerX - radius / 4, centerY);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 81: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                path.moveTo(centerX, centerY - radius);
                // A mirror of level 66 top to bottom: the cubic runs from the top point to the
                // bottom point, then two edges close it along the top.
                path.cubicTo(centerX - 3 * radius, centerY + radius,
                        centerX + 2 * radius, centerY - radius,
                        centerX, centerY + radius);
                path.lineTo(centerX + radius / 2, centerY - radius);
                path.lineTo(centerX - radius, centerY - radius);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 82: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // Five squares r/2 on a side, alternating above and below the centre line and
                // spanning 5r/2 across.
                path.addRect(centerX - 5 * radius / 4, centerY, centerX - 3 * radius / 4, centerY + radius / 2, Path.Direction.CW);
                path.addRect(centerX - 3 * radius / 4, centerY - radius / 2, centerX - radius / 4, centerY, Path.Direction.CW);
                path.addRect(centerX - radius / 4, centerY, centerX + radius / 4, centerY + radius / 2, Path.Direction.CW);
                path.addRect(centerX + radius / 4, centerY - radius / 2, centerX + 3 * radius / 4, centerY, Path.Direction.CW);
                path.addRect(centerX + 3 * radius / 4, centerY, centerX + 5 * radius / 4, centerY + radius / 2, Path.Direction.CW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 83: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A closed eight-vertex outline with two peaks on top and a deeper point at the
                // bottom.
                path.moveTo(centerX - radius, centerY);
                path.lineTo(centerX - radius / 2, centerY - radius / 2);
                path.lineTo(centerX, centerY);
                path.lineTo(centerX + radius / 2, centerY - radius / 2);
                path.lineTo(centerX + radius, centerY);
                path.lineTo(centerX + radius / 4, centerY + radius / 4);
                path.lineTo(centerX, centerY + radius);
                path.lineTo(centerX - radius / 4, centerY + radius / 4);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 84: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                path.addRect(centerX - radius / 2, centerY - radius / 2, centerX + radius / 2, centerY + radius / 2, Path.Direction.CW);
                path.addCircle(centerX - radius / 2, centerY + radius / 2, radius / 4, Path.Direction.CW);
                path.addCircle(centerX - radius / 2, centerY - radius / 2, radius / 4, Path.Direction.CW);
                path.addCircle(centerX + radius / 2, centerY - radius / 2, radius / 4, Path.Direction.CW);
                path.addCircle(centerX + radius / 2, centerY + radius / 2, radius / 4, Path.Direction.CW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 85: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A four-pointed star with tips at distance r and inner corners at (±r/4, ±r/4);
                // in the quarter-turn group.
                path.moveTo(centerX - radius, centerY);
                path.lineTo(centerX - radius / 4, centerY - radius / 4);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius / 4, centerY - radius / 4);
                path.lineTo(centerX + radius, centerY);
                path.lineTo(centerX + radius / 4, centerY + radius / 4);
                path.lineTo(centerX, centerY + radius);
                path.lineTo(centerX - radius / 4, centerY + radius / 4);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 86: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // Two triangles side by side above a separate base strip, each started by moveTo.
                path.moveTo(centerX - 3 * radius / 4, centerY);
                path.lineTo(centerX - radius / 4, centerY -radius);
                path.lineTo(centerX - radius / 4, centerY);
                path.lineTo(centerX - 3 * radius / 4, centerY);
                path.moveTo(centerX, centerY);
                path.lineTo(centerX, centerY -radius);
                path.lineTo(centerX + radius, centerY);
                path.lineTo(centerX, centerY);
                path.moveTo(centerX - 3 * radius / 4, centerY + radius / 4);
                path.lineTo(centerX + radius, centerY + radius / 4);
                path.lineTo(centerX + radius / 2, centerY + radius / 2);
                path.lineTo(centerX - radius / 2, centerY + radius / 2);
                path.lineTo(centerX - 3 * radius / 4, centerY + radius / 4);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 87: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                path.moveTo(centerX - 3 * radius / 4, centerY - radius);
                path.lineTo(centerX + 3 * radius / 4 , centerY - radius);
                // The top edge is straight, and two quadratic curves bend out to the bottom point
                // and back. A ring of radius r/3 sits in the middle.
                path.quadTo(centerX + radius, centerY + radius, centerX, centerY + radius);
                path.quadTo(centerX - radius, centerY + radius, centerX - 3 * radius / 4, centerY - radius);
                path.close();
                path.addCircle(centerX, centerY, radius / 3, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 88: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A single open stroke that crosses the centre twice, through both diagonals and
                // the vertical axis.
                path.moveTo(centerX - radius / 2, centerY - radius / 2);
                path.lineTo(centerX + radius / 2, centerY + radius / 2);
                path.lineTo(centerX, centerY + radius);
                path.lineTo(centerX, centerY - radius);
                path.lineTo(centerX + radius / 2, centerY - radius / 2);
                path.lineTo(centerX - radius / 2, centerY + radius / 2);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 89: {
                rotates = true;
                scales = false;
                // One small disc of radius r/8, off-centre at (r, −r/2). Rotation swings it around
                // the centre, so its position alone shows the angle. Its size is pinned as on
                // level 1.
                this.radius = baseRadius;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                path.addCircle(centerX + radius, centerY - radius / 2, radius / 8, Path.Direction.CW);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 90: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A circle with a small square at its centre; in the quarter-turn group.
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                path.addRect(centerX - radius / 4, centerY - radius / 4, centerX + radius / 4, centerY + radius / 4, Path.Direction.CW);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 91: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                bounds.set(centerX - 3 * radius /4, centerY - 3 * radius /4, centerX + 3 * radius /4, centerY + 3 * radius /4);
                // A 270° arc starting from the top, with a small arrowhead drawn at the top.
                path.addArc(bounds, - 90, 270);
                path.moveTo(centerX + radius / 4, centerY - radius);
                path.lineTo(centerX, centerY - 3 * radius / 4);
                path.lineTo(centerX + radius / 4, centerY - radius / 2);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 92: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                bounds.set(centerX - radius / 2, centerY - 3 * radius / 4, centerX + radius / 2, centerY + radius / 4);
                // A 290° arc closed into a filled bulb, then a rectangular base and a small
                // triangle below it.
                path.addArc(bounds, 125, 290);
                path.close();
                path.addRect(centerX - radius / 4, centerY + radius / 4, centerX + radius / 4, centerY + 5 * radius / 8, Path.Direction.CW);
                path.moveTo(centerX - radius / 4, centerY + 5 * radius / 8);
                path.lineTo(centerX + radius / 4, centerY + 5 * radius / 8);
                path.lineTo(centerX, centerY + 3 * radius / 4);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 93: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // The arcs cover 95° to 265° and −85° to 85°, each closed into a D, leaving 10°
                // gaps at the top and bottom. It is in the half-turn group.
                bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                path.addArc(bounds, 95, 170);
                path.close();
                path.addArc(bounds, - 85, 170);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 94: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                path.addCircle(centerX, centerY - radius / 2, radius / 2, Path.Direction.CW);
                path.moveTo(centerX, centerY);
                path.lineTo(centerX, centerY + 3 * radius / 4);
                path.moveTo(centerX - radius / 4, centerY + radius / 2);
                path.lineTo(centerX + radius / 4, centerY + radius / 2);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 95: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                path.addArc(bounds, 180, 180);
                path.close();
                path.moveTo(centerX, centerY);
                path.lineTo(centerX, centerY + 3 * radius / 4);
                bounds.set(centerX - radius / 2, centerY + radius / 2, centerX, centerY + radius);
                path.addArc(bounds, 0, 180);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 96: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * unitSize);
                // Two offset squares, each with an L-shaped line filling out the rest of the box.
                // The dot stamp comes from setupRound rather than from this case, and the figure
                // is in the half-turn group.
                path.addRect(centerX - radius, centerY - radius, centerX - radius / 4, centerY + radius / 4, Path.Direction.CW);
                path.addRect(centerX + radius / 4, centerY - radius / 4, centerX + radius, centerY + radius, Path.Direction.CW);
                path.moveTo(centerX - radius / 4, centerY + radius / 4);
                path.lineTo(centerX - radius / 4, centerY + radius);
                path.lineTo(centerX - radius, centerY + radius);
                path.moveTo(centerX + radius / 4, centerY - radius / 4);
                path.lineTo(centerX + radius / 4, centerY - radius);
                path.lineTo(centerX + radius, centerY - radius);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 97: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.FILL);
                // A triangular roof over a body whose upper edge dips to a point at (0, r/4).
                path.moveTo(centerX - radius, centerY - radius / 4);
                path.lineTo(centerX, centerY - 3 * radius / 4);
                path.lineTo(centerX + radius, centerY - radius / 4);
                path.close();
                path.moveTo(centerX - radius, centerY - radius / 4);
                path.lineTo(centerX - radius, centerY + 3 * radius / 4);
                path.lineTo(centerX + radius, centerY + 3 * radius / 4);
                path.lineTo(centerX + radius, centerY - radius / 4);
                path.lineTo(centerX, centerY + radius / 4);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 98: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // An outline of straight sides and a rounded top arc, flaring to a wider base,
                // with a small lower half-arc beneath.
                path.moveTo(centerX - 3 * radius /4, centerY + radius / 2);
                path.lineTo(centerX - 3 * radius / 4, centerY - radius / 2);
                bounds.set(centerX - 3 * radius / 4, centerY - radius, centerX + 3 * radius / 4, centerY);
                path.addArc(bounds, 180, 180);
                path.lineTo(centerX + 3 * radius / 4, centerY + radius / 2);
                path.lineTo(centerX + radius, centerY + 3 * radius / 4);
                path.lineTo(centerX - radius, centerY + 3 * radius / 4);
                path.lineTo(centerX - 3 * radius / 4, centerY + radius / 2);
                bounds.set(centerX - radius / 4, centerY + radius / 2, centerX + radius / 4, centerY + radius);
                path.addArc(bounds, 0, 180);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 99: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // A circle with a narrower vertical oval and both axes drawn through it; in the
                // half-turn group.
                path.addCircle(centerX, centerY, radius, Path.Direction.CW);
                bounds.set(centerX - radius / 2, centerY - radius, centerX + radius / 2, centerY + radius);
                path.addOval(bounds, Path.Direction.CW);
                path.moveTo(centerX, centerY - radius);
                path.lineTo(centerX, centerY + radius);
                path.moveTo(centerX - radius, centerY);
                path.lineTo(centerX + radius, centerY);
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 100: {
                rotates = true;
                scales = true;
                matrix.setRotate(angle, centerX, centerY);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize);
                // The circle's top lies at centerY + r/4, exactly where the pentagon's lower point
                // is, so the two shapes touch there.
                path.addCircle(centerX, centerY + 3 * radius / 4, radius / 2, Path.Direction.CW);
                path.moveTo(centerX, centerY + radius / 4);
                path.lineTo(centerX - radius / 2, centerY - radius / 4);
                path.lineTo(centerX - radius / 4, centerY - radius);
                path.lineTo(centerX + radius / 4, centerY - radius);
                path.lineTo(centerX + radius / 2, centerY - radius / 4);
                path.close();
                path.transform(matrix);
                canvas.drawPath(path, paint);
                break;
            } case 101: {
                rotates = true;
                scales = true;
                // The text ignores the matrix, so it stays level at any angle. Both the reference
                // call and the player's call draw it, one at each centre.
                paint.setPathEffect(null);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(10.0F * unitSize);
                paint.setTypeface(font);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor((theme == 0) ? Color.RED : Color.WHITE);
                canvas.drawText("YOU WON!", centerX, centerY, paint);
                break;
            } case 111:
            case 121:
            case 131:
            case 141:
            case 151:
            case 161:
            case 171:
            case 181:
            case 191:
            case 201: {
                // The fill figure cannot turn, so both flags are off and angleDeg is zeroed. The
                // hint is drawn halfway between lowerY and startPoint.y, which is 880 for a
                // 1920-high view, and both calls draw it at that same spot.
                rotates = false;
                scales = false;
                angleDeg = 0;
                paint.setPathEffect(null);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(4.0F * unitSize);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(getContext().getString(R.string.tap_to_fill), centerX,
                        (lowerY + startPoint.y) / 2, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unitSize / 2);
                // An open-topped outline 2·maxRadius/3 wide, with its rim 15 px above half of
                // maxRadius. For maxRadius 274 the sides are at ±91, the rim at centerY − 152 and
                // the floor at centerY + 137.
                path.moveTo(centerX - maxRadius / 3, centerY - maxRadius / 2 - 15);
                path.lineTo(centerX - maxRadius / 3, centerY + maxRadius / 2);
                path.lineTo(centerX + maxRadius / 3, centerY + maxRadius / 2);
                path.lineTo(centerX + maxRadius / 3, centerY - maxRadius / 2 - 15);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
                // The fill rises from the floor by the radius passed in: baseRadius for the
                // reference and the clamped player radius for the copy. At most it is maxRadius
                // tall, which keeps its top 15 px below the rim.
                canvas.drawRect(centerX - maxRadius / 3, centerY + maxRadius / 2 - radius,
                        centerX + maxRadius / 3, centerY + maxRadius / 2, paint);
                break;
            }
        }
    }
}
