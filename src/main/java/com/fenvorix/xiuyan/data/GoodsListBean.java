/*
 * Response carrying a list of goods, each with an id, a name, current and old prices as strings,
 * an int unit and sort, an isAlipaySign string and a select flag.
 */
package com.fenvorix.xiuyan.data;

import com.evletor.sdk.entity.NetResponse;

import java.util.List;

public class GoodsListBean extends NetResponse<List<GoodsListBean.DataDTO>> {
    public static class DataDTO {
        private String id;
        private String name;
        private String price;
        private String oldPrice;
        private int unit;
        private int sort;
        private String isAlipaySign;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public int getUnit() {
            return unit;
        }

        public int getSort() {
            return sort;
        }

        public String getIsAlipaySign() {
            return isAlipaySign;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
