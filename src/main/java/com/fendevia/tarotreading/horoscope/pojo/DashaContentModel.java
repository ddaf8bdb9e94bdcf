/*
 * One entry of the "dasha" array in DashaMainModel. It holds an Integer id and five strings that
 * Gson reads from "bg", "img", "msg", "title" and "url". The strings are stored exactly as
 * received, and nothing here parses or checks them.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashaContentModel {
    @Expose
    @SerializedName("bg")
    private String bg;
    /**
     * Integer, so a missing "id" yields null rather than 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("img")
    private String img;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("url")
    private String url;

    public String getBg() {
        return bg;
    }

    public Integer getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
