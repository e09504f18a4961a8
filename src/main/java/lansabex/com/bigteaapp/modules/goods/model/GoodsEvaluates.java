/*
 * Wraps a list of goods evaluations. Each GoodsEvaluate carries the reviewer icon, nickname, star
 * rating, pictures and content, all as strings, so any numeric use of star needs parsing by the
 * caller.
 */
package lansabex.com.bigteaapp.modules.goods.model;

import java.io.Serializable;
import java.util.List;

public class GoodsEvaluates {

    private List<GoodsEvaluate> evaluates;

    public List<GoodsEvaluate> getEvaluates() {
        return evaluates;
    }

    /**
     * It is Serializable on its own while the outer wrapper is not, so a single evaluation can be
     * passed where Serializable is required.
     */
    public static class GoodsEvaluate implements Serializable {

        private String content;
        private String iconurl;
        private String nick_name;
        /**
         * The star rating is kept as text, and no numeric range is enforced here.
         */
        private String star;
        /**
         * pics is a single string field rather than a list.
         */
        private String pics;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }
    }
}
