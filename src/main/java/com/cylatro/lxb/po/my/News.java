/*
 * Serializable bean for one system message, holding its title and its time as a String, filled
 * through setters after the no-argument constructor.
 */
package com.cylatro.lxb.po.my;

import java.io.Serializable;

/**
 * 我的-系统消息
 */
public class News implements Serializable {
    // 消息标题
    private String msg_title;
    // 消息时间(毫秒)
    private String msg_date;

    public News() {
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_date() {
        return msg_date;
    }

    public void setMsg_date(String msg_date) {
        this.msg_date = msg_date;
    }
}
