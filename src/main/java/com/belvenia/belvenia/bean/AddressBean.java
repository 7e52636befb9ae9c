/*
 * Holds a list result for addresses: data is a list of entries. Each entry is a plain get/set
 * holder with no logic, so every value is only what was stored in it.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class AddressBean extends BaseBean {

    /**
     * Null until set, so a reader must allow for a missing list.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The id is a String here, while AreaBean and CityBean entries use int ids.
         */
        private String id;
        private String receiver;
        private String mobile;
        private String name;
        private String address;
        /**
         * dft is an int and reads 0 when never set; nothing here limits its values.
         */
        private int dft;
        /**
         * province, city and region are ints, the same type as the id of AreaBean and CityBean
         * entries, and each reads 0 when unset.
         */
        private int province;
        private int city;
        private int region;
        /**
         * p, c and r are Strings kept apart from the int province, city and region fields; nothing
         * in this class ties one to another.
         */
        private String p;
        private String c;
        private String r;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getDft() {
            return dft;
        }

        public void setDft(int dft) {
            this.dft = dft;
        }

        public int getProvince() {
            return province;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getRegion() {
            return region;
        }

        public void setRegion(int region) {
            this.region = region;
        }

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public String getC() {
            return c;
        }

        public void setC(String c) {
            this.c = c;
        }

        public String getR() {
            return r;
        }

        public void setR(String r) {
            this.r = r;
        }
    }
}
