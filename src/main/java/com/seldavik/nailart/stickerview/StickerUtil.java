package com.seldavik.nailart.stickerview;

import java.util.ArrayList;

/** State shared by the editors and the pickers they open. */
public class StickerUtil {
    /** File name picked in a picker screen, read by the editor on RESULT_OK. */
    public static String SelectedStickerName = "";
    /** Tab of StickerViewActivity the sticker was picked from. */
    public static int stickerPOsition = 0;
    /** Last id given to a sticker; ids start at 1. */
    public static int positions = 0;
    /** Every sticker added, in id order: the sticker with id n is at n - 1. */
    public static ArrayList<StickerImageView> Stricker_list = new ArrayList<>();
    /** Opacity of each sticker, same order as Stricker_list. */
    public static ArrayList<Integer> seekbar_progress = new ArrayList<>();
    /** Id of the sticker touched last, 0 for none. */
    public static int view_id = 0;
    /** Path of the saved picture that ViewImages shows. */
    public static String ViewImage = "";
}
