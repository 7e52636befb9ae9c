/*
 * Gives a plain row holder for one goods line, with name, price, kind, photo and num and no
 * BaseBean parent. Every field is a string, num included, so any counting or price total needs
 * parsing by the caller.
 */
package com.belvenia.belvenia.bean;

/** Local row model for the goods list of an order (not parsed from JSON). */
public class PayGoodsBean {

    private String name;
    private String price;
    private String kind;
    private String photo;
    private String num;

    /**
     * An explicit no-argument constructor; all fields start null and are filled through the
     * setters.
     */
    public PayGoodsBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
