/*
 * Holds three plain values, an int img, a String title and an int nume, read and replaced through
 * getters and setters with no checks.
 */
package com.cylatro.lxb.po.my;

import java.io.Serializable;

/**
 * 我的-主要
 */
public class MyMain implements Serializable {
    // 左侧图标
    private int img;
    // title 信息
    private String title;
    // 数字
    private int nume;
    
    
    public MyMain() {
	}


    /**
     * Arguments go in field order, img, title, nume; the two ints are told apart only by their
     * position.
     */
    public MyMain(int img, String title, int nume) {
        this.img = img;
        this.title = title;
        this.nume = nume;
    }


    public String getTitle() {
        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public int getNume() {
        return nume;
    }


    public void setNume(int nume) {
        this.nume = nume;
    }


    public int getImg() {
        return img;
    }


    public void setImg(int img) {
        this.img = img;
    }
}
