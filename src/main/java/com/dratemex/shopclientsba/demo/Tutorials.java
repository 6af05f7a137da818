package com.dratemex.shopclientsba.demo;

/**
 * One tutorial: its title, a description, and the raw image resources of its slides in order.
 */
public class Tutorials {

    private String tittle;
    private String description;
    private int[] drawables;

    public Tutorials(String tittle, String description, int[] drawables) {
        this.tittle = tittle;
        this.description = description;
        this.drawables = drawables;
    }

    public String getTittle() {
        return tittle;
    }

    public String getDescription() {
        return description;
    }

    public int[] getDrawables() {
        return drawables;
    }
}
