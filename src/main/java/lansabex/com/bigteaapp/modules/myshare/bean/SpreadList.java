/*
 * Holds a list of promoted members, each with a nickname, creation date, referee ID, promotion
 * count and icon URL. All member data stays as strings, and every accessor stores or returns
 * values unchanged.
 */
package lansabex.com.bigteaapp.modules.myshare.bean;

import java.io.Serializable;
import java.util.List;

public class SpreadList implements Serializable {
    /**
     * The list is public, so callers can reach it directly as well as through the getter and
     * setter.
     */
    public List<SpreadMember> spreads; // 我推广的会员列表

    public List<SpreadMember> getSpreads() {
        return spreads;
    }

    public void setSpreads(List<SpreadMember> spreads) {
        this.spreads = spreads;
    }


    /**
     * As a non-static inner class, each SpreadMember holds a reference to an enclosing SpreadList
     * instance.
     */
    public class SpreadMember implements Serializable{
        private String nickname; // 用户昵称
        private String create_date; // 创建时间
        private String referee_id; // 推荐人ID
        /**
         * The count is kept as text, so callers must parse it to use it as a number.
         */
        private String spread_num; // 推广人数
        private String iconurl; // 用户图标

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getReferee_id() {
            return referee_id;
        }

        public void setReferee_id(String referee_id) {
            this.referee_id = referee_id;
        }

        public String getSpread_num() {
            return spread_num;
        }

        public void setSpread_num(String spread_num) {
            this.spread_num = spread_num;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }
    }
}
