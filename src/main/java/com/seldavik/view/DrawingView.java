/*
 * Keeps an off-screen ARGB overlay bitmap the size of the view, stamps patterns onto it, and
 * erases parts of it, while onDraw copies the overlay to the screen. A touch in PAINT mode stamps
 * a rosette of randomly sized and rotated copies of the supplied bitmaps at the finger. Further
 * stamps follow once the finger has moved at least one rosette diameter. In ERASE mode the touch
 * builds a path and redraws it with a CLEAR stroke. A ring is shown around the finger while
 * erasing. Each touch also calls static methods on the hosting screens to hide their controls.
 */
package com.seldavik.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.seldavik.nailart.BirthdateCackeActivity;
import com.seldavik.nailart.MainphoeditorActivity;
import com.seldavik.quotessticker.DemoSticker;

import java.util.ArrayList;
import java.util.Random;

public class DrawingView extends View {
    /**
     * Seven colors from which addSunflowerPattern picks each dot at random.
     */
    private final int[] RAINBOWw = {Color.RED, Color.YELLOW,  Color.BLUE, Color.GREEN,Color.parseColor("#FF7F00"),Color.parseColor("#00ffff"),Color.parseColor("#8b00ff")};

    /**
     * Bitmaps that addShape picks from; setBitmap stores the caller's list reference.
     */
    ArrayList<Bitmap> arr_btm = new ArrayList<>();
    Bitmap bitmapOverlay;
    /**
     * Divisor of the view width that gives the rosette radius, e.g. width 1080 / 5 = 216 px; a
     * value of 0 makes the next plotPattern throw ArithmeticException.
     */
    int brushSize = 5;
    /**
     * Eraser width in dp, turned into pixels by dpToPx, e.g. 25 dp at density 2 gives 50 px.
     */
    int brushSizeErase = 25;
    Canvas canvas = new Canvas();
    /**
     * While true, onDraw draws the eraser ring. It is set on erase down and move and cleared on
     * lift.
     */
    boolean isTouched = false;
    /**
     * Largest stamp side in pixels; plotPattern resets it to the current radius before stamping.
     */
    double maxEffectSize = 50.0;
    Paint paint = new Paint();
    Paint paint_Er = new Paint();

    /**
     * Rosette radius, also used as the move threshold: a new stamp needs a move of 2 × radius on
     * either axis.
     */
    int radius = 0;
    Random random = new Random();
    public Mode selectedMode = Mode.PAINT;
    public Bitmap shapebitmap;
    /**
     * Current erase stroke, restarted on each touch-down.
     */
    Path tPath = new Path();
    Paint paint_circle;
    /**
     * Last stamp or eraser point; it anchors the move threshold and centers the eraser ring.
     */
    float touchX, touchY;


    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Shared by the overlay blit in onDraw and by the stamps; addSunflowerPattern changes its
        // color, style and width, and those changes stay.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);


        //Paint for Erase Btn
        paint_Er.setAlpha(0);
        paint_Er.setColor(Color.TRANSPARENT);
        paint_Er.setStyle(Paint.Style.STROKE);
        paint_Er.setStrokeJoin(Paint.Join.ROUND);
        paint_Er.setStrokeCap(Paint.Cap.ROUND);
        // CLEAR makes covered pixels fully transparent whatever the color and alpha set above.
        paint_Er.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        paint_Er.setAntiAlias(true);
        // Stroke width in pixels, updated again on every erase touch-down.
        paint_Er.setStrokeWidth(dpToPx(getContext(), brushSizeErase));

        paint_circle = new Paint();
        paint_circle.setColor(Color.parseColor("#620b80"));
        paint_circle.setStyle(Paint.Style.STROKE);
        paint_circle.setStrokeWidth(dpToPx(getContext(), 1));


    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmapOverlay != null) {
            canvas.drawBitmap(bitmapOverlay, 0.0f, 0.0f, this.paint);

            if (isTouched) {
                // Half the stroke width, so the ring outlines exactly the area the eraser clears.
                canvas.drawCircle(touchX, touchY, dpToPx(getContext(), brushSizeErase) / 2, paint_circle);
            }
        }
    }

    /**
     * Scales by the system display density and truncates, e.g. 25 dp at density 2.625 is 65.625,
     * which gives 65 px.
     */
    public static int dpToPx(Context context, int dp) {
        context.getResources();
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch first hides the sticker and text controls; the text panel only in the quotes editor.
        MainphoeditorActivity.HideAllBorder();
        DemoSticker.removeImageViewControll();
        if (getContext() instanceof DemoSticker)
            DemoSticker.hideTextResContainer();


        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchX = x;
            touchY = y;
            // This reduces to ERASE; both PAINT and FALSE go to plotPattern, and in FALSE addShape
            // draws nothing.
            if (selectedMode != Mode.PAINT && selectedMode == Mode.ERASE) {
                // The eraser width is read fresh on each touch-down from the slider of the screen
                // hosting this view.
                if (getContext() instanceof BirthdateCackeActivity)
                    brushSizeErase = BirthdateCackeActivity.erase_progress;
                else if (getContext() instanceof DemoSticker)
                    brushSizeErase = DemoSticker.erase_progress;
                else
                    brushSizeErase = MainphoeditorActivity.erase_progress;

                paint_Er.setStrokeWidth(dpToPx(getContext(), brushSizeErase));
                tPath = new Path();
                tPath.moveTo(x, y);
                // A one-pixel segment so that a tap without movement still clears a round-capped
                // dot.
                tPath.lineTo(x + 1.0f, y + 1.0f);
                erase(tPath, paint_Er);
                isTouched = true;

            } else {
                plotPattern(x, y);
            }

            // The host's decorate view is hidden while the finger is down and shown again on lift.
            if (getContext() instanceof BirthdateCackeActivity)
                BirthdateCackeActivity.hideShowDecorateView(false);
            else if (getContext() instanceof DemoSticker)
                DemoSticker.hideShowDecorateView(false);
        } else if (action == MotionEvent.ACTION_UP) {
            float distX = Math.abs(x - touchX);
            float distY = Math.abs(y - touchY);
            if (selectedMode == Mode.PAINT) {
                // Compares against the last stamp point, so with radius 216 the finger must travel
                // 432 px on one axis before the next rosette.
                if (distX >= (radius * 2) || distY >= (radius * 2)) {
                    touchX = x;
                    touchY = y;
                    plotPattern(x, y);
                }
            } else if (selectedMode == Mode.ERASE) {
                touchX = x;
                touchY = y;
                isTouched = false;
                // The path is reset before the last erase, so that draw clears nothing new; it
                // only triggers a repaint that drops the ring now that isTouched is false.
                tPath.lineTo(x, y);
                tPath.reset();
                erase(tPath, paint_Er);
            }
            if (getContext() instanceof BirthdateCackeActivity)
                BirthdateCackeActivity.hideShowDecorateView(true);

            else if (getContext() instanceof DemoSticker)
                DemoSticker.hideShowDecorateView(true);
        } else if (action == MotionEvent.ACTION_MOVE) {
            float distX = Math.abs(x - touchX);
            float distY = Math.abs(y - touchY);
            if (selectedMode == Mode.PAINT) {
                // Same spacing rule as on lift, so a slow drag leaves separated rosettes rather
                // than overlapping ones.
                if (distX >= (radius * 2) || distY >= (radius * 2)) {
                    touchX = x;
                    touchY = y;
                       plotPattern(x, y);
                }
            } else if (selectedMode == Mode.ERASE) {
                touchX = x;
                touchY = y;
                isTouched = true;
                tPath.lineTo(x, y);
                // The whole path from touch-down is redrawn each move; clearing already cleared
                // pixels changes nothing.
                erase(tPath, paint_Er);
            }
        }
        // While it neither paints nor erases, the touch goes on to the views under it.
        return selectedMode != Mode.FALSE;
    }

    //drawing view for eraser tool
    private void erase(Path path, Paint paint) {
        // This draws through the shared canvas, which points at bitmapOverlay only after
        // plotPattern, addSunflowerPattern or clearAll has bound it. The CLEAR xfermode turns the
        // stroked pixels transparent.
        canvas.drawPath(path, paint);
        // Schedules onDraw so the changed overlay reaches the screen; it can be called from any
        // thread.
        postInvalidate();
    }



    /**
     * The view must be laid out, since createBitmap rejects a zero width or height. The overlay is
     * created once and then kept. One stamp goes at the touch point, three on a ring of radius/2
     * spaced 120° apart from a random start angle, and six on a ring of radius spaced 60° apart.
     */
    public void plotPattern(float x, float y) {
        int height = this.getHeight();
        int width = this.getWidth();

        // Integer division, recomputed so that a new brush size applies to the next touch.
        radius = width / brushSize;
        maxEffectSize = radius;

        if (this.bitmapOverlay == null) {
            this.bitmapOverlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }


        canvas.setBitmap(this.bitmapOverlay);
        // Side ranges from 0 up to just under radius, so stamp sizes vary within one rosette.
        int shapeWidth = (int) (this.maxEffectSize * random.nextFloat());
        int shapeHeight = shapeWidth;
        int offsetX = (int) x - shapeWidth / 2;
        int offsetY = (int) y - shapeHeight / 2;
        addShape(shapeHeight, shapeWidth, offsetX, offsetY, canvas);

        Random rand1 = new Random();
        double innerAngle = rand1.nextInt(360);
        for (int k = 0; k < 3; k++) {

            int shapeWidth1 = (int) (this.maxEffectSize * random.nextFloat());
            int shapeHeight1 = shapeWidth1;
            // radius / 2 is integer division, e.g. radius 215 puts the inner ring at 107 px.
            float fx = radius / 2 * (float) Math.cos(Math.toRadians(innerAngle));
            float fy = radius / 2 * (float) Math.sin(Math.toRadians(innerAngle));
            int offsetX1 = (int) (x + fx) - shapeWidth1 / 2;
            int offsetY1 = (int) (y + fy) - shapeHeight1 / 2;

            addShape(shapeHeight1, shapeWidth1, offsetX1, offsetY1, canvas);

            innerAngle = innerAngle + 120.0;
        }

        double outerAngle = rand1.nextInt(360);
        for (int i = 0; i < 6; i++) {
            int shapeWidth2 = (int) (this.maxEffectSize * random.nextFloat());
            int shapeHeight2 = shapeWidth2;

            float dx = radius * (float) Math.cos(Math.toRadians(outerAngle));
            float dy = radius * (float) Math.sin(Math.toRadians(outerAngle));

            int offsetX2 = (int) (x + dx) - shapeWidth2 / 2;
            int offsetY2 = (int) (y + dy) - shapeHeight2 / 2;


            addShape(shapeHeight2, shapeWidth2, offsetX2, offsetY2, canvas);


            outerAngle = outerAngle + 60.0;
        }
        postInvalidate();

    }


    /**
     * Fits a randomly chosen bitmap into a square at (x, y) and draws it rotated by a random
     * angle. The order of matrix steps matters: scale first, then move, then rotate about the
     * square's center as placed on the overlay, so the shape turns in place.
     */
    public void addShape(int boundsHeight, int boundsWidth, int x, int y, Canvas canvas) {

        if (selectedMode != Mode.FALSE) {
            Random rm = new Random();

            if (arr_btm.size() == 1) {
                shapebitmap = arr_btm.get(0);
            } else {
                // The list must not be empty; nextInt(0) throws IllegalArgumentException.
                shapebitmap = arr_btm.get(rm.nextInt(arr_btm.size()) + 0);
            }
            RectF bitmapRect = new RectF(0.0f, 0.0f, (float) shapebitmap.getWidth(), (float) shapebitmap.getHeight());
            RectF boundsRect = new RectF(0.0f, 0.0f, (float) boundsWidth, (float) boundsHeight);
            Matrix m = new Matrix();
            m.reset();
            // CENTER keeps the aspect ratio, e.g. a 200×100 bitmap in a 50×50 box becomes 50×25,
            // shifted 12.5 px down.
            m.setRectToRect(bitmapRect, boundsRect, Matrix.ScaleToFit.CENTER);

            m.postTranslate((float) x, (float) y);

            m.postRotate(new Random().nextInt(360), (float) (x + (boundsWidth / 2)), (float) (y + (boundsHeight / 2)));

            canvas.drawBitmap(shapebitmap, m, this.paint);
        }

    }

    /**
     * Lays out the same one-three-six rosette as plotPattern, but with colored circles of random
     * radius below 30 px. It does not reset maxEffectSize.
     */
    public void addSunflowerPattern(float x, float y) {
        int width = this.getWidth();
        int height = this.getHeight();
        if (this.bitmapOverlay == null) {
            this.bitmapOverlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        canvas.setBitmap(this.bitmapOverlay);


        radius = width / brushSize;

        Point center = new Point(x, y, random.nextFloat() * 30, RAINBOWw[random.nextInt(RAINBOWw.length)]);

        // This draws through a separate canvas on the overlay; the shared erase canvas is bound to
        // the same overlay above, so later erases clear these dots.
        Canvas c = new Canvas(bitmapOverlay);

        paint.setColor(center.color);
        // Stroke width is a fifth of the circle radius, e.g. radius 20 gives a 4 px outline or
        // ring on the fill.
        paint.setStyle(random.nextFloat() > 0.5 ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(center.radius / 5);

        c.drawCircle(center.x, center.y, center.radius, paint);

        Random rand = new Random();
        double innerAngle = rand.nextInt(360);
        for (int i = 0; i < 3; i++) {
            float dx = radius / 2 * (float) Math.cos(Math.toRadians(innerAngle));
            float dy = radius / 2 * (float) Math.sin(Math.toRadians(innerAngle));

            Point point = new Point(x + dx, y + dy, random.nextFloat() * 30, RAINBOWw[random.nextInt(RAINBOWw.length)]);

            paint.setColor(point.color);
            paint.setStyle(random.nextFloat() > 0.5 ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(point.radius / 5);

            c.drawCircle(point.x, point.y, point.radius, paint);


            innerAngle = innerAngle + 120.0;
        }
        double outerAngle = rand.nextInt(360);
        for (int i = 0; i < 6; i++) {
            float dx = radius * (float) Math.cos(Math.toRadians(outerAngle));
            float dy = radius * (float) Math.sin(Math.toRadians(outerAngle));

            Point point = new Point(x + dx, y + dy, random.nextFloat() * 30, RAINBOWw[random.nextInt(RAINBOWw.length)]);

            paint.setColor(point.color);
            paint.setStyle(random.nextFloat() > 0.5 ? Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(point.radius / 5);

            c.drawCircle(point.x, point.y, point.radius, paint);


            outerAngle = outerAngle + 60.0;
        }
        postInvalidate();


    }


    /**
     * Replaces the stamp source; the list needs at least one bitmap before painting.
     */
    public void setBitmap(ArrayList<Bitmap> arr_btm) {

        this.arr_btm = arr_btm;
        Log.e("arr1 arr_btm11", arr_btm.size() + "");
    }

    /**
     * A larger value gives a smaller rosette; 0 makes plotPattern fail.
     */
    public void setPenBrushSize(int progress) {
        brushSize = progress;

    }


    /**
     * Replaces the overlay with a blank, transparent one sized to the view and rebinds the shared
     * canvas, so later erases target the new bitmap.
     */
    public void clearAll() {
        bitmapOverlay = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmapOverlay);
        postInvalidate();
    }


    /**
     * FALSE lets touches pass to the views below, and no stamps are drawn in that mode.
     */
    public enum Mode {
        PAINT,
        ERASE,
        FALSE
    }
}
