/*
 * Acts as a wrapper only, with no fields of its own. It holds the nested RecommendsBean: one
 * recommend block with an ad picture, ad_type, relate and a list of goods entries. HomeData keeps
 * a list of RecommendsBean directly. Both nested types are Serializable and have setters for every
 * field.
 */
package lansabex.com.bigteaapp.beans;

import java.io.Serializable;
import java.util.List;

public class RecommendData {


    public static class RecommendsBean implements Serializable {

        private String ad_pic;
        private String ad_type;
        private String relate;
        private List<GoodslistsBean> goodslists;

        public String getAd_pic() {
            return ad_pic;
        }

        public void setAd_pic(String ad_pic) {
            this.ad_pic = ad_pic;
        }

        public String getAd_type() {
            return ad_type;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public String getRelate() {
            return relate;
        }

        public void setRelate(String relate) {
            this.relate = relate;
        }

        public List<GoodslistsBean> getGoodslists() {
            return goodslists;
        }

        public void setGoodslists(List<GoodslistsBean> goodslists) {
            this.goodslists = goodslists;
        }

        /**
         * Goods entry inside a recommend block: just a gid and a picture, with no name or price.
         */
        public static class GoodslistsBean implements Serializable {

            private String gid;
            private String goods_pic;

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getGoods_pic() {
                return goods_pic;
            }

            public void setGoods_pic(String goods_pic) {
                this.goods_pic = goods_pic;
            }
        }
    }
}
