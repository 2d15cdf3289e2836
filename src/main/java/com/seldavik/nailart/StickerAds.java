package com.seldavik.nailart;

/** A row of the sticker grid; the same row as a background grid's. */
public class StickerAds extends BackfroundAdd {
}
