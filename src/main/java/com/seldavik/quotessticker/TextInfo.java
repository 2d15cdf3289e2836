/*
 * A plain holder for one text layer's geometry (position, rotation, size), its text and font, and
 * its colour, shadow and background settings. The getters and setters only read and write the
 * fields, with no checks, so the code that uses them must enforce any ranges.
 */
package com.seldavik.quotessticker;

import android.graphics.Color;

/**
 * Everything needed to rebuild one AutofitTextRel. The defaults let a text show when a caller
 * sets only position, size and text: fully opaque (alpha 100), no background texture ("0"), the
 * editors' default font.
 */
public class TextInfo {
    /**
     * Position, rotation, width and height stay 0 until a caller sets them.
     */
    private float POS_X, POS_Y, ROTATION;
    private int WIDTH, HEIGHT;
    private String TEXT = "";
    /**
     * Kept as a font file name string, not as a loaded Typeface.
     */
    private String FONT_NAME = "AvenirLTStd-Black.otf";
    /**
     * A packed ARGB colour; its transparency is held separately in TEXT_ALPHA.
     */
    private int TEXT_COLOR = Color.WHITE;
    private int TEXT_ALPHA = 100;
    private int SHADOW_COLOR = Color.BLACK;
    private int SHADOW_PROG = 0;
    /**
     * As a packed colour, 0 has zero alpha, so by default no background colour shows behind the
     * text.
     */
    private int BG_COLOR = 0;
    private String BG_DRAWABLE = "0";
    /**
     * Background opacity starts at 255, while the text's own alpha starts at 100, so the two
     * fields use different scales.
     */
    private int BG_ALPHA = 255;
    private String FIELD_TWO = "";
    /** Gravity: "L", "C" or "R". */
    private String FIELD_FOUR = "C";

    public float getPOS_X() { return POS_X; }
    public void setPOS_X(float v) { POS_X = v; }
    public float getPOS_Y() { return POS_Y; }
    public void setPOS_Y(float v) { POS_Y = v; }
    public float getROTATION() { return ROTATION; }
    public void setROTATION(float v) { ROTATION = v; }
    public int getWIDTH() { return WIDTH; }
    public void setWIDTH(int v) { WIDTH = v; }
    public int getHEIGHT() { return HEIGHT; }
    public void setHEIGHT(int v) { HEIGHT = v; }
    public String getTEXT() { return TEXT; }
    public void setTEXT(String v) { TEXT = v; }
    public String getFONT_NAME() { return FONT_NAME; }
    public void setFONT_NAME(String v) { FONT_NAME = v; }
    public int getTEXT_COLOR() { return TEXT_COLOR; }
    public void setTEXT_COLOR(int v) { TEXT_COLOR = v; }
    public int getTEXT_ALPHA() { return TEXT_ALPHA; }
    public void setTEXT_ALPHA(int v) { TEXT_ALPHA = v; }
    public int getSHADOW_COLOR() { return SHADOW_COLOR; }
    public void setSHADOW_COLOR(int v) { SHADOW_COLOR = v; }
    public int getSHADOW_PROG() { return SHADOW_PROG; }
    public void setSHADOW_PROG(int v) { SHADOW_PROG = v; }
    public int getBG_COLOR() { return BG_COLOR; }
    public void setBG_COLOR(int v) { BG_COLOR = v; }
    public String getBG_DRAWABLE() { return BG_DRAWABLE; }
    public void setBG_DRAWABLE(String v) { BG_DRAWABLE = v; }
    public int getBG_ALPHA() { return BG_ALPHA; }
    public void setBG_ALPHA(int v) { BG_ALPHA = v; }
    public String getFIELD_TWO() { return FIELD_TWO; }
    public void setFIELD_TWO(String v) { FIELD_TWO = v; }
    public String getFIELD_FOUR() { return FIELD_FOUR; }
    public void setFIELD_FOUR(String v) { FIELD_FOUR = v; }
}
