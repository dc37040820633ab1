/*
 * Pairs a share platform's icon resource id with its name, both fixed at construction.
 */
package com.cylatro.lxb.po.mshop;

/**
 * 分享平台（图标 + 名称）
 */
public class Share {
    /**
     * 图标资源id
     */
    private int img;
    /**
     * 分享平台名称
     */
    private String name;

    public Share(int img, String name) {
        this.img = img;
        this.name = name;
    }
}
