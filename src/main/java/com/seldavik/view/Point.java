package com.seldavik.view;

/** A dot of the sunflower pattern: centre, radius and colour. */
public class Point {
    /**
     * Public and mutable: anyone holding a Point can move or recolour it in place.
     */
    public float x, y, radius;
    public int color;

    public Point(float x, float y, float radius, int color) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.color = color;
    }
}
