/*
 * Serializable bean for WeChat payment settings: a login name and password, an app id and app
 * secret, a merchant number and a payment key. All six are plain strings, read and written only
 * through matching getters and setters.
 */
package com.cylatro.lxb.po.my;

import java.io.Serializable;

/**
 * 我的-微信支付设置
 */
public class PayCompanyStaffSetinfo implements Serializable {
    private String wx_loginname; // 登录名
    private String wx_loginpwd; // 登录密码
    /**
     * App id and app secret are stored exactly as given, with no checks on format or emptiness.
     */
    private String wx_appid;
    private String wx_appsecret;
    private String wx_partner; // 商户号
    private String wx_paysecret; // 支付密钥

    /**
     * The no-argument constructor lets the bean be filled field by field through its setters.
     */
    public PayCompanyStaffSetinfo() {
    }

    public String getWx_loginname() {
        return wx_loginname;
    }

    public void setWx_loginname(String wx_loginname) {
        this.wx_loginname = wx_loginname;
    }

    public String getWx_loginpwd() {
        return wx_loginpwd;
    }

    public void setWx_loginpwd(String wx_loginpwd) {
        this.wx_loginpwd = wx_loginpwd;
    }

    public String getWx_appid() {
        return wx_appid;
    }

    public void setWx_appid(String wx_appid) {
        this.wx_appid = wx_appid;
    }

    public String getWx_appsecret() {
        return wx_appsecret;
    }

    public void setWx_appsecret(String wx_appsecret) {
        this.wx_appsecret = wx_appsecret;
    }

    public String getWx_partner() {
        return wx_partner;
    }

    public void setWx_partner(String wx_partner) {
        this.wx_partner = wx_partner;
    }

    public String getWx_paysecret() {
        return wx_paysecret;
    }

    public void setWx_paysecret(String wx_paysecret) {
        this.wx_paysecret = wx_paysecret;
    }
}
