/*
 * Holds an account's status, registration URL and invite code as strings, each stored and returned
 * unchanged through a plain getter and setter.
 */
package lansabex.com.bigteaapp.modules.myshare.bean;

import java.io.Serializable;

/**
 * Any value, including null, is kept exactly as set.
 */
public class InviteInfo implements Serializable {
    private String status; // 账号状态
    private String register_url; // 注册链接
    private String invite_code; // 邀请码

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRegister_url() {
        return register_url;
    }

    public void setRegister_url(String register_url) {
        this.register_url = register_url;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
