/*
 * A serializable address record that AddressSelector uses as an item. It holds the numeric fields
 * di, code, sheng and xian, plus a name and a level, and exposes the name both as the selector's
 * city name and as its text form.
 */
package lansabex.com.bigteaapp.modules.authentication.model;

import lansabex.com.bigteaapp.utils.address.AddressSelector;

import java.io.Serializable;

public class AddressEntry implements AddressSelector.AddressItem, Serializable {

    private int di;
    private int code;
    private int sheng;
    private int xian;
    private String name;
    private int level;

    public int getDi() {
        return di;
    }

    public void setDi(int di) {
        this.di = di;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSheng() {
        return sheng;
    }

    public void setSheng(int sheng) {
        this.sheng = sheng;
    }

    public int getXian() {
        return xian;
    }

    public void setXian(int xian) {
        this.xian = xian;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String getCityName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
